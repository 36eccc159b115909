package me.vk.mvplayer;

import java.io.File;

import me.vk.mvplayer.ui.dialogs.ConfirmListener;

/**
 * Once the user confirms, passes the folder stored at construction, as a path string, to the
 * activity's selectAudioDirectoryPath.
 */
final class DirectoryConfirmCallback implements ConfirmListener {
    final SettingsActivity activity;
    /**
     * The folder is captured when the callback is built and read only at confirmation.
     */
    final File file;

    DirectoryConfirmCallback(final SettingsActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onConfirm() {
        activity.selectAudioDirectoryPath(file.toString());
    }
}
