/*
 * Callback that ConfirmYesListener invokes when the user presses yes.
 */
package me.vk.mvplayer.ui.dialogs;

public interface ConfirmListener {

    void onConfirm();

}
