/*
 * Forwards the player view's playback controls to the activity's audioPlayerConnection, passing
 * the arguments unchanged.
 */
package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.player.PlayerListener;

final class PlayerCallbackAdapter implements PlayerListener {
    /**
     * audioPlayerConnection is read from this activity on each event, so a replaced connection is
     * picked up.
     */
    final MainActivity activity;

    PlayerCallbackAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The percentage goes through unchanged; seekTo turns it into a position.
     */
    @Override
    public final void onSeek(int percent) {
        activity.audioPlayerConnection.seekTo(percent);
    }

    @Override
    public final void onResume() {
        activity.audioPlayerConnection.resumePlayback();
    }

    @Override
    public final void onPause() {
        activity.audioPlayerConnection.pausePlayback();
    }

    @Override
    public final void onPrevious() {
        activity.audioPlayerConnection.playPrevious();
    }

    @Override
    public final void onNext() {
        activity.audioPlayerConnection.playNext();
    }

    /**
     * The random track is chosen in the connection's playRandom, not here.
     */
    @Override
    public final void onRandomTrack() {
        activity.audioPlayerConnection.playRandom();
    }

    @Override
    public final void onTrackSelected(MediaItem info, DownloadState state) {
        // The clicked track's actions are shown by the activity rather than by the player
        // connection.
        activity.showTrackActions(info, state);
    }
}
