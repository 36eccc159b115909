package me.vk.mvplayer.ui.dialogs;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Decides which names appear in the browser list.
 */
final class FileBrowserNameFilter implements FilenameFilter {

    final FileBrowserDialog browser;

    FileBrowserNameFilter(final FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public final boolean accept(final File directory, final String searchKey) {
        boolean granted = false;
        final File file = new File(directory, searchKey);
        // code block to select files matching the filter (if set)
        if(file.canRead()) {
            // In select mode only directories show, since a folder is what gets chosen.
            if(browser.hasSelectButton) {
                // in face of select button present we're looking for any directory to choose from
                granted = file.isDirectory();
            } else {
                // Matches the lower-case suffix; a name "Movie.MP4" matches filter ".mp4".
                granted = browser.filter != null
                        ? searchKey.toLowerCase(new Locale("EN")).endsWith(browser.filter)   // check if search key (filename) matches, lower-cased
                        : false;           // filter not set => no file matches
                // always show directories to navigate
                granted = granted || file.isDirectory();
            }
        }
        return granted;
    }

}
