/*
 * Handles a tap on a file browser entry. A directory, including the parent behind the "../" entry,
 * is listed and shown as a fresh alert; any other entry is dispatched to the browser's directory
 * consumers.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import me.vk.mvplayer.R;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;

final class FileBrowserItemClickListener implements DialogInterface.OnClickListener {

    final FileBrowserDialog browser;

    FileBrowserItemClickListener(final FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The "../" entry exists only when the current folder has a parent, so getParentFile
        // returns a folder here.
        final File selected = browser.entries[which].equals("../")? browser.currentDir.getParentFile(): new File(browser.currentDir, browser.entries[which]);
        if(selected.isDirectory()) {
            try {
                // renew the whole dialog on new data
                dialog.cancel();
                dialog.dismiss();
                // listDirectory replaces currentDir and entries, so the following show takes the
                // new alert's title and items from them.
                browser.listDirectory(selected);
                browser.show();
            } catch(MediaFileNotFoundException e) {
                // the directory could not be listed
                Toast.makeText(browser.context,
                    browser.context.getString(R.string.directory_open_error),
                    Toast.LENGTH_SHORT).show();
            }
        } else {
            browser.directoryConsumers.dispatchTo(new FileBrowserDirectoryConsumer(browser, selected));
        }
    }

}
