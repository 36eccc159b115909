/*
 * Implements onNeverAsk by storing the dialog-disabled preference through AppPreferences, with the
 * activity as the context.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.dialogs.VkGroupActionListener;

/**
 * Обработчик нажатия на "Отключить диалог".
 */
final class MainRefreshListener implements VkGroupActionListener {

    final MainActivity mainActivity;

    MainRefreshListener(MainActivity activity) {this.mainActivity = activity;}

    @Override
    public void onNeverAsk() {
        AppPreferences.disableVkGroupDialog(mainActivity);
    }
}
