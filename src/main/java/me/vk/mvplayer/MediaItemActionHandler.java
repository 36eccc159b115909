/*
 * Carries out the per-track menu actions through the activity's helpers. Playback goes to the
 * internal player or to an external opener, depending on a preference. Adding to or removing from
 * the user's list runs on a new thread after an optional analytics event, and both compare the
 * item's ownerId with the logged-in user id to choose between the request and a toast. Download
 * and delete first update the matching visible row, then hand off the work.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.api.client.model.MediaItem;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.track.menu.TrackActionListener;
import me.vk.mvplayer.ui.table.audio.AudioItem;

/**
 * Обработчик действий над треками списка аудио/видео.
 */
final class MediaItemActionHandler implements TrackActionListener {

    final MainActivity mainActivity;

    MediaItemActionHandler(MainActivity activity) {this.mainActivity = activity;}

    @Override
    public void searchByAuthor(MediaItem item) {
        // Passing submit as true makes the search view run the query for the artist right away, as
        // if the user had typed it and pressed search.
        mainActivity.searchView.setQuery(item.artist, true);
    }

    @Override
    public void play(MediaItem item, DownloadState state) {
        AudioPlayerType playerType = AppPreferences.getAudioPlayerType(mainActivity.getApplicationContext());
        // Only INTERNAL and EXTERNAL are handled. Any other player type makes play do nothing.
        switch (playerType) {
            case INTERNAL:
                mainActivity.audioPlayerConnection.playAudio(item, state);
                break;
            case EXTERNAL:
                mainActivity.audioOpener.openAudio(item, state);
                break;
        }
    }

    @Override
    public void addToList(MediaItem item) {
        long id = item.id;
        long ownerId = item.ownerId;
        // An item already owned by the logged-in user only produces a toast. Only items from
        // another owner are sent to the add task.
        if (ownerId == mainActivity.authManager.getUserId()) {
            Toast.makeText(mainActivity.getApplicationContext(),
                    mainActivity.getString(R.string.audio_add_vk_already_added), Toast.LENGTH_LONG).show();
        } else {
            AudioListLoader loader = mainActivity.audioListLoader;
            // The analytics hit is sent before the thread starts, so it is recorded whether or not
            // the add later succeeds.
            if (MainApplication.analyticsEnabled) {
                MainApplication app = (MainApplication) loader.activity.getApplication();
                app.getTracker(AnalyticsTracker.APP_TRACKER).send(
                        new HitBuilders.EventBuilder()
                                .setCategory(loader.activity.getString(R.string.analytics_category_AUDIO_REQUEST))
                                .setAction(loader.activity.getString(R.string.analytics_action_ADD_AUDIO_TO_LIST)).build());
            }
            // The add request runs off the UI thread. The id and ownerId are read from the item
            // before the task is created.
            new Thread(new AddToMyAudioTask(loader, id, ownerId)).start();
        }
    }

    @Override
    public void removeFromList(MediaItem item) {
        // This is the reverse of addToList: only the user's own items are deleted, and any other
        // item shows a toast.
        if (item.ownerId == mainActivity.authManager.getUserId()) {
            AudioListLoader loader = mainActivity.audioListLoader;
            if (MainApplication.analyticsEnabled) {
                MainApplication app = (MainApplication) loader.activity.getApplication();
                app.getTracker(AnalyticsTracker.APP_TRACKER).send(
                        new HitBuilders.EventBuilder()
                                .setCategory(loader.activity.getString(R.string.analytics_category_AUDIO_REQUEST))
                                .setAction(loader.activity.getString(R.string.analytics_action_DELETE_AUDIO_FROM_LIST)).build());
            }
            new Thread(new AudioDeleteTask(loader, item.id)).start();
        } else {
            Toast.makeText(mainActivity.getApplicationContext(),
                    mainActivity.getString(R.string.audio_delete_vk_already_deleted), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showInfo(MediaItem item) {
        mainActivity.showItemInfo(item);
    }

    @Override
    public void download(MediaItem item) {
        // getRowById returns null when the item has no row in the audio list view. In that case no
        // row state changes and the download still starts.
        AudioItem audioItem = mainActivity.audioListView.getRowById(item.id);
        if (audioItem != null) {
            audioItem.setState(DownloadState.IN_PROCESS_QUERY);
        }
        // updateMenu runs after startDownload so that the download entry can reflect the pending
        // audios.
        mainActivity.downloadConnection.startDownload(item);
        mainActivity.optionsMenuHelper.updateMenu();
    }

    @Override
    public void delete(MediaItem item) {
        AudioItem audioItem = mainActivity.audioListView.getRowById(item.id);
        if (audioItem != null) {
            // The row is reset before the delete task starts, so the list shows the default state
            // while the deletion is still in progress.
            audioItem.setState(DownloadState.DEFAULT);
        }
        DirectoryScanner scanner = mainActivity.directoryScanner;
        ProgressDialog dialog = new ProgressDialog(scanner.activity);
        dialog.setMessage(scanner.activity.getString(R.string.wait));
        // The user cannot cancel the dialog. It is handed to DeleteAudioTask, so closing it is
        // left to that task.
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new DeleteAudioTask(scanner, item, dialog)).start();
    }
}
