/*
 * Callback receiving the file chosen in the file browser.
 */
package me.vk.mvplayer.ui.dialogs;

import java.io.File;

public interface FileChosenListener {

    void onFileChosen(final File path);

}
