/*
 * Callback that RateAppNowListener invokes after it starts the store page.
 */
package me.vk.mvplayer.ui.dialogs;

public interface RateAppNowCallback {

    void onRate();

}
