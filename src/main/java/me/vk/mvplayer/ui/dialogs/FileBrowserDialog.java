package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.vk.mvplayer.exceptions.MediaFileNotFoundException;

/**
 * List dialog for browsing folders; each opened folder rebuilds the list and shows a new dialog.
 */
public final class FileBrowserDialog {

    private static final String TAG = FileBrowserDialog.class.getName();

    String[] entries;
    File currentDir;
    private String title;
    boolean hasSelectButton = false;
    /**
     * Null shows no files, only directories.
     */
    String filter = null;    // lower-case file name suffix of files shown in the browser list

    /**
     * Only ever dispatched to a consumer that does nothing.
     */
    ItemDispatcher directoryConsumers = new ItemDispatcher();
    ItemDispatcher fileConsumers = new ItemDispatcher();  // consumers, each implements FileChosenListener, called on select

    final Context context;

    public FileBrowserDialog(final Context context, final File directory) throws MediaFileNotFoundException {
        this.context = context;
        // A missing start folder falls back to external storage.
        listDirectory(directory.exists()? directory: Environment.getExternalStorageDirectory());
    }


    /**
     * method search over directory, fill the entries array
     * if no suitable file - leaves entries empty
     * @param dir  - current directory to list files of
     */
    void listDirectory(final File dir) throws MediaFileNotFoundException {
        // Set before listing, so it stays changed even if listing throws.
        currentDir = dir;
        List<String> entryList = new ArrayList<String>();
        // A missing folder gives an empty list rather than an error.
        if(dir.exists()) {
            // add "../" item to go back to parent folder
            if(dir.getParentFile() != null) {
                entryList.add("../");
            }
            String[] files = dir.list(new FileBrowserNameFilter(this));
            if(files != null) {
                for(String file: files) {
                    entryList.add(file);
                }
            } else {
                // Null listing means the folder cannot be read.
                throw new MediaFileNotFoundException("returned NULL on path.fileList()");
            }
        }
        entries = entryList.toArray(new String[0]);
    }


    /**
     * enables select button in the dialog, looks only for directories in file lists
     */
    public final void enableSelect() {
        hasSelectButton = true;
    }


    /**
     * method sets the select button title
     */
    public final void setTitle(final CharSequence title) {
        // The argument must not be null, as it is converted at once.
        this.title = title.toString();
    }


    /**
     * method registers a listener that gets the current directory
     * when the select button is pressed
     */
    public final void addFileListener(final FileChosenListener fileListener) {
        fileConsumers.add(fileListener);
    }


    /**
     * method fires up the browser dialog
     */
    public final void show() {
        // prepare specific file browser
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(currentDir.getPath()); // set the path as a title with current selection
        // Item indexes match the entries array read by the click listener.
        builder.setItems(entries, new FileBrowserItemClickListener(this)); // create file browser items
        // Without a select button no file listener is ever called.
        if(hasSelectButton) {
            // the select button returns the current directory
            builder.setPositiveButton(title, new FileBrowserSelectListener(this));
        }
        // show file browser
        builder.create().show();
    }

}
