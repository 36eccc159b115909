/*
 * Callback that RateAppCancelListener invokes when the rate alert is cancelled.
 */
package me.vk.mvplayer.ui.dialogs;

public interface RateAppCancelCallback {

    void onCancel();

}
