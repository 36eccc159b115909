package me.vk.mvplayer;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.vk.api.model.DownloadRequest;

import java.io.File;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableItem;
import me.vk.mvplayer.ui.table.video.OnActionListener;
import me.vk.mvplayer.ui.table.video.OnStateListener;
import me.vk.mvplayer.ui.table.video.VideoItem;

/**
 * Handles load, tap and state-change events from video list items.
 */
final class VideoItemActionHandler implements LoadListener, OnStateListener, OnActionListener {
    final MainActivity activity;

    VideoItemActionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemLoad(LoadableItem item) {
        // A null item is ignored. The getter results are thrown away: a video row has no actions
        // dialog, so a long press has no effect here.
        VideoItem videoItem = (VideoItem) item;
        if (videoItem != null) {
            videoItem.getVideo();
            videoItem.getState();
        }
    }

    /**
     * A downloaded video is played from its local file. Any other video opens its URL in a
     * browser, and only when the URL is non-empty.
     */
    @Override
    public final void onAction(VideoItem videoItem) {
        DownloadRequest entry = videoItem.getVideo();
        DownloadState state = videoItem.getState();
        ActivityHolder activityHolder = this.activity.activityHolder;
        if (DownloadState.DOWNLOADED == state) {
            // If no cached entry matches, nothing happens at all.
            VideoEntry videoEntry = VideoCache.getInstance(activityHolder.activity.getApplicationContext()).findByInfo(entry);
            if (videoEntry != null) {
                File videoFile = new File(videoEntry.getPath());
                // The file can vanish after download; in that case fall through to refresh and
                // warn instead of starting a player.
                if (videoFile.exists()) {
                    Intent intentPlay = new Intent();
                    intentPlay.setAction(Intent.ACTION_VIEW);
                    intentPlay.setDataAndType(Uri.fromFile(videoFile), "video/*");
                    activityHolder.activity.startActivity(intentPlay);
                    return;
                }
                // This rescans the video directory, so the missing file leaves the cache. The toast
                // reuses the audio missing-file message.
                activityHolder.activity.directoryScanner.startVideoScan();
                Toast.makeText(activityHolder.activity.getApplicationContext(), entry.title + "\n" + activityHolder.activity.getResources().getString(R.string.audio_no_file_error), Toast.LENGTH_LONG).show();
            }
        } else if (entry.url != null && !entry.url.isEmpty()) {
            // Opened with ACTION_VIEW on the raw URL string.
            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
            activityHolder.activity.startActivity(intentBrowser);
        }
    }

    @Override
    public final void onStateChanged(VideoItem videoItem, DownloadState prevState, DownloadState currState) {
        // Entering the queue starts the selection action mode for video if it is not already active.
        // Both queue transitions then recompute the selection over the visible range.
        if (prevState == DownloadState.DEFAULT && currState == DownloadState.IN_QUERY) {
            if (!this.activity.selectionController.isActive()) {
                this.activity.selectionController.start(MediaType.VIDEO);
            }
            this.activity.selectionController.showSelectionInfo(this.activity.videoListView.getQueuedCount(), this.activity.videoListView.getQueuedSize());
        } else if (prevState == DownloadState.IN_QUERY && currState == DownloadState.DEFAULT) {
            this.activity.selectionController.showSelectionInfo(this.activity.videoListView.getQueuedCount(), this.activity.videoListView.getQueuedSize());
        }
    }
}
