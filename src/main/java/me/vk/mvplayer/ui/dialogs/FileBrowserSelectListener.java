/*
 * Handles the select button of FileBrowserDialog by sending the directory currently listed to
 * every registered FileChosenListener through the file consumers dispatcher.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class FileBrowserSelectListener implements DialogInterface.OnClickListener {

    final FileBrowserDialog browser;

    FileBrowserSelectListener(final FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        browser.fileConsumers.dispatchTo(new FileBrowserFileConsumer(browser, browser.currentDir));
    }

}
