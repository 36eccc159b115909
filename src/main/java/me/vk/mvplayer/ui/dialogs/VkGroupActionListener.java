/*
 * Callback fired after a join, or on cancel when the never-ask checkbox is ticked.
 */
package me.vk.mvplayer.ui.dialogs;

public interface VkGroupActionListener {

    void onNeverAsk();

}
