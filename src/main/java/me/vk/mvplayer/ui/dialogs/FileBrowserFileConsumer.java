/*
 * Consumer that casts each dispatched item to FileChosenListener and hands it the stored file, so
 * every registered listener gets the same file.
 */
package me.vk.mvplayer.ui.dialogs;

import java.io.File;

final class FileBrowserFileConsumer implements ItemConsumer {

    final FileBrowserDialog browser;
    final File file;

    FileBrowserFileConsumer(final FileBrowserDialog browser, final File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public final void accept(final Object item) {
        ((FileChosenListener)item).onFileChosen(file);
    }

}
