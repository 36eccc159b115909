/*
 * Callback receiving a directory that passed DirectoryOkListener's existence, type and read
 * checks.
 */
package me.vk.mvplayer.ui.dialogs;

import java.io.File;

public interface DirectoryPickedListener {

    void onDirectoryPicked(final File directory);

}
