/*
 * Holds the activity's current selection action mode, which lets the lists start it, check whether
 * it is active and retitle it.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.MediaType;

/**
 * Контроллер контекстного меню.
 */
final class SelectionActionModeController {

    final MainActivity mainActivity;

    android.view.ActionMode actionMode;

    SelectionActionModeController(MainActivity activity) {this.mainActivity = activity;}

    // Показывает число выбранных элементов и их размер в мегабайтах
    void showSelectionInfo(int count, long size) {
        // Example: a count of 3 and a size of 5242880 bytes give 5242880 / 1048576 = 5.00 in the
        // default locale, shown as "3 ( ~ 5.00 megabytes-string)". A count of 0 closes the mode
        // instead.
        if (actionMode != null) {
            if (count > 0) {
                String countText = String.valueOf(count);
                String sizeText = String.format("%.2f", size / 1.048576E06) + " "
                        + mainActivity.getString(R.string.megabytes);
                actionMode.setTitle(countText + " ( ~ " + sizeText + ")");
            } else {
                actionMode.finish();
            }
        }
    }

    public void start(MediaType mediaType) {
        mainActivity.startActionMode(new SelectionActionModeCallback(this, mediaType));
    }

    public boolean isActive() {
        return actionMode != null;
    }
}
