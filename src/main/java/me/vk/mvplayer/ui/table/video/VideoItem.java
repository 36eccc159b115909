/*
 * Wraps a download request as a table row that tracks a download state and a position, with at
 * most one listener of each kind. Each setter stores the new value before calling the matching
 * listener, so callbacks read current values. setSize writes through to the shared request.
 * notifyChanged flips between the default and queued states through setState, and performAction
 * passes the item to the action listener.
 */
package me.vk.mvplayer.ui.table.video;

import com.vk.api.model.DownloadRequest;

import java.util.Locale;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.table.ItemKind;
import me.vk.mvplayer.ui.table.LoadableItem;

public final class VideoItem extends LoadableItem {

    private static final String TAG = VideoItem.class.getName();

    /**
     * Shared, not copied: setSize and setVideoId write straight into this request.
     */
    private final DownloadRequest video;

    /**
     * Starts at DEFAULT, so the first notifyChanged moves the row to IN_QUERY.
     */
    private DownloadState state = DownloadState.DEFAULT;
    private int position = 0;

    private OnRatingListener sizeListener = null;
    private OnStateListener stateListener = null;
    /**
     * A second state slot, called after stateListener with the same arguments; passing null to its
     * setter detaches it.
     */
    private OnStateListener stateChangeListener = null;
    private OnPositionListener positionListener = null;
    private OnActionListener actionListener = null;

    public VideoItem(DownloadRequest video) {
        super(ItemKind.VIDEO);
        this.video = video;
    }

    public void setSize(int size) {
        video.size = size;
        if (sizeListener != null) {
            sizeListener.onSizeChanged(this, size);
        }
    }

    /**
     * Changes only the request's id; no listener is notified.
     */
    public void setVideoId(long videoId) {
        this.video.id = videoId;
    }

    /**
     * The field is set before either callback runs, so getState inside a callback returns the new
     * state; callbacks fire even when the state is unchanged, e.g. DEFAULT to DEFAULT.
     */
    public void setState(DownloadState state) {
        final DownloadState oldState = this.state;
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(this, oldState, state);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(this, oldState, state);
        }
    }

    public void setOnPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setOnStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setOnSizeListener(OnRatingListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Any int, negatives included, is stored and passed on unchecked.
     */
    public void setPosition(int position) {
        this.position = position;
        if (positionListener != null) {
            positionListener.onPositionChanged(this, position);
        }
    }

    public void setOnStateChangeListener(OnStateListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    @Override
    public void notifyChanged() {
        // Toggles the row between DEFAULT and IN_QUERY, as AudioItem does; other states stay.
        if (DownloadState.DEFAULT == state) {
            setState(DownloadState.IN_QUERY);
        } else if (DownloadState.IN_QUERY == state) {
            setState(DownloadState.DEFAULT);
        }
    }

    public void performAction() {
        if (actionListener != null) {
            actionListener.onAction(this);
        }
    }

    public DownloadRequest getVideo() {
        return video;
    }

    public long getVideoId() {
        return video.id;
    }

    public DownloadState getState() {
        return state;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Requires a non-null title; e.g. "My Clip 2" becomes "myclip2". A fixed English locale
        // keeps lowercasing independent of the device locale.
        return this.video.title.replaceAll("\\s", "").toLowerCase(new Locale("en"));
    }
}
