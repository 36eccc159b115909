package me.vk.mvplayer.ui.dialogs;

/**
 * @interface ItemConsumer
 * A consumer interface
 */
public interface ItemConsumer {

    /**
     * method taking an item to perform the action on
     */
    void accept(final Object item);

}
