/*
 * Runs the multi-select action mode for either the audio list or the video list, chosen by
 * mediaType. Creation stores the mode in the controller. Menu clicks either mark rows as queued,
 * or snapshot the queued rows, start a download thread and close the mode. Destruction clears the
 * controller's mode and the list's queued marks, so finishing the mode from a click always passes
 * through onDestroyActionMode.
 */
package me.vk.mvplayer;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.table.audio.AudioList;
import me.vk.mvplayer.ui.table.video.VideoList;

final class SelectionActionModeCallback implements ActionMode.Callback {

    final SelectionActionModeController controller;
    /**
     * Fixed for the life of this mode. It decides which list view every callback works on.
     */
    final MediaType mediaType;

    SelectionActionModeCallback(
            SelectionActionModeController controller,
            MediaType mediaType) {
        this.controller = controller;
        this.mediaType = mediaType;
    }

    // Завершение режима выбора
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clearing the field makes controller.isActive return false and stops showSelectionInfo
        // from retitling a mode that has finished.
        controller.actionMode = null;
        switch (mediaType) {
            case AUDIO:
                controller.mainActivity.audioListView.resetQueued();
                break;
            case VIDEO:
                controller.mainActivity.videoListView.cancelQueued();
                break;
        }
    }

    // Создание меню режима выбора
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.main_actionmode, menu);
        actionMode.setTitle(R.string.menu_download);
        // Storing the mode lets showSelectionInfo update its title. Returning true lets the mode
        // start.
        controller.actionMode = actionMode;
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode,
                     MenuItem item) {
        boolean processed = true;
        switch (mediaType) {
            case AUDIO:
                switch (item.getItemId()) {
                    case R.id.action_query_add_all:
                        // This case only marks rows and keeps the mode open, so the user can keep
                        // working with the selection.
                        controller.mainActivity.audioListView.markQueued();
                        break;
                    case R.id.action_query_download:
                        // The selection is taken before markInProcessQuery so the download thread gets
                        // the chosen items.
                        AudioList selection = controller.mainActivity.audioListView.getQueuedRows();
                        // The task runs on its own thread, so the download requests do not hold up
                        // the UI thread, which goes on to mark the rows and close the mode.
                        new Thread(new AudioDownloadTask(this, selection)).start();
                        controller.mainActivity.audioListView.markInProcessQuery();
                        // finish triggers onDestroyActionMode, which resets the queued marks. The
                        // snapshot and the in-process marking above therefore have to happen
                        // first.
                        actionMode.finish();
                        controller.mainActivity.optionsMenuHelper.updateMenu();
                        break;
                    default:
                        // Returning false for any other id reports that this callback did not
                        // handle the click.
                        processed = false;
                        break;
                }
                break;
            case VIDEO:
                switch (item.getItemId()) {
                    case R.id.action_query_add_all:
                        controller.mainActivity.videoListView.markQueued();
                        break;
                    case R.id.action_query_download:
                        // Follows the same order as the audio branch: snapshot the queued items,
                        // start the thread, mark them in process, then finish.
                        VideoList selection = controller.mainActivity.videoListView.getQueuedItems();
                        new Thread(new VideoDownloadTask(this, selection)).start();
                        controller.mainActivity.videoListView.markQueuedInProcess();
                        actionMode.finish();
                        controller.mainActivity.optionsMenuHelper.updateMenu();
                        break;
                    default:
                        processed = false;
                        break;
                }
                break;
            default:
                processed = false;
                break;
        }
        return processed;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed when the mode is prepared again.
        return false;
    }
}
