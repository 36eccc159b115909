/*
 * Launches an ACTION_VIEW intent for a track. A row marked downloaded is opened through its local
 * file, and every other state, including a null state, goes to the track's URL.
 */
package me.vk.mvplayer;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.api.client.model.MediaItem;

import java.io.File;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;

/**
 * Opens an audio entry in an external player: a downloaded file through its local path, anything
 * else through the URI from info.getUrl().
 */
final class AudioOpener {
    final MainActivity activity;

    AudioOpener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void openAudio(MediaItem info, DownloadState state) {
        if (DownloadState.DOWNLOADED == state) {
            AudioEntry entry = AudioCache.getInstance(activity.getApplicationContext()).findByInfo(info);
            if (entry != null) {
                File file = new File(entry.getPath());
                if (file.exists()) {
                    Intent audioIntent = new Intent();
                    audioIntent.setAction(Intent.ACTION_VIEW);
                    audioIntent.setDataAndType(Uri.fromFile(file), "audio/*");
                    activity.startActivity(audioIntent);
                    return;
                }
                // The cache entry points at a file that no longer exists, so a background audio
                // scan is started to drop such entries. The toast then names the track as title,
                // then artist.
                activity.directoryScanner.startAudioClean();
                Toast.makeText(activity.getApplicationContext(), info.title + " - " + info.artist + "\n" + activity.getResources().getString(R.string.audio_no_file_error), Toast.LENGTH_LONG).show();
                return;
            }
            // A downloaded state with no matching cache entry opens nothing and shows no message.
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
    }
}
