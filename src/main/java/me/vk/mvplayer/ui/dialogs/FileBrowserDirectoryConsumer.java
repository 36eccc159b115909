/*
 * Consumer built by the item click listener for a tapped non-directory entry. Its accept body is
 * empty, so dispatching it changes nothing.
 */
package me.vk.mvplayer.ui.dialogs;

import java.io.File;

final class FileBrowserDirectoryConsumer implements ItemConsumer {

    final FileBrowserDialog browser;
    final File file;

    FileBrowserDirectoryConsumer(final FileBrowserDialog browser, final File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public final void accept(final Object item) {
        // does nothing
    }

}
