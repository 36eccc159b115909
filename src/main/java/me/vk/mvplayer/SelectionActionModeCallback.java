package me.vk.mvplayer;

import android.support.v7.view.b;
import android.support.v7.view.c;
import android.view.Menu;
import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.table.audio.AudioList;
import me.vk.mvplayer.ui.table.video.VideoList;

/**
 * Action mode callback for selecting items; the media type chooses whether the audio or the video
 * list is used.
 */
final class SelectionActionModeCallback implements c {

    final SelectionActionModeController controller;
    final MediaType mediaType;

    SelectionActionModeCallback(
            SelectionActionModeController controller,
            MediaType mediaType) {
        this.controller = controller;
        this.mediaType = mediaType;
    }

    // Завершение режима выбора
    @Override
    public void a(b actionMode) {
        controller.actionMode = null;
        switch (mediaType) {
            case AUDIO:
                controller.mainActivity.audioListView.exitSelectionMode();
                break;
            case VIDEO:
                controller.mainActivity.videoListView.exitSelectionMode();
                break;
        }
    }

    // Создание меню режима выбора
    @Override
    public boolean a(b actionMode, Menu menu) {
        actionMode.a().inflate(R.menu.main_actionmode, menu);
        actionMode.a(R.string.menu_download);
        // The mode is stored only once the menu exists, so showSelectionInfo does nothing before
        // that.
        controller.actionMode = actionMode;
        return true;
    }

    @Override
    public boolean a(b actionMode,
                     MenuItem item) {
        boolean processed = true;
        switch (mediaType) {
            case AUDIO:
                switch (item.getItemId()) {
                    case R.id.action_query_add_all:
                        controller.mainActivity.audioListView.selectAll();
                        break;
                    case R.id.action_query_download:
                        // The selection is taken before clearSelection so the download thread gets
                        // the chosen items.
                        AudioList selection = controller.mainActivity.audioListView.getSelected();
                        new Thread(new AudioDownloadTask(this, selection)).start();
                        controller.mainActivity.audioListView.clearSelection();
                        // Closing the mode runs the finish callback, which also leaves selection
                        // mode in the list.
                        actionMode.c();
                        controller.mainActivity.onDownloadStarted();
                        break;
                    default:
                        processed = false;
                        break;
                }
                break;
            case VIDEO:
                switch (item.getItemId()) {
                    case R.id.action_query_add_all:
                        controller.mainActivity.videoListView.selectAll();
                        break;
                    case R.id.action_query_download:
                        VideoList selection = controller.mainActivity.videoListView.getSelected();
                        new Thread(new VideoDownloadTask(this, selection)).start();
                        controller.mainActivity.videoListView.clearSelection();
                        actionMode.c();
                        controller.mainActivity.onDownloadStarted();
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
    public boolean b(b actionMode, Menu menu) {
        return false;
    }
}
