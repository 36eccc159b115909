package me.vk.mvplayer.ui.table.video;

import android.content.Context;
import android.util.AttributeSet;

import com.vk.api.model.DownloadRequest;

import java.io.IOException;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableListView;
import me.vk.mvplayer.ui.table.TableStyle;

/**
 * List of video rows that also tracks a download queue by state and forwards item events to
 * optional listeners.
 */
public final class VideoListView extends LoadableListView {
    private static final String TAG = VideoListView.class.getName();

    /**
     * Master list; the adapter shows a filtered view, which the scroll listener indexes.
     */
    final VideoList items = new VideoList();
    private final VideoEventForwarder eventForwarder = new VideoEventForwarder(this);
    LoadListener itemListener = null;
    OnStateListener statusListener = null;
    OnActionListener actionListener = null;
    /**
     * Count and total size of queued items, kept current by VideoEventForwarder on state changes.
     */
    VideoQueueTally queueTally;
    VideoListAdapter adapter;

    public VideoListView(Context context, AttributeSet attrs) {
        super(TableStyle.VIDEO, context, attrs);

        // attach the scroll listener
        setOnScrollListener(new VideoListScrollListener(this));

        // create and attach the adapter
        adapter = new VideoListAdapter(getContext(), items);
        setAdapter(adapter);

        queueTally = new VideoQueueTally(this);
    }

    /**
     * Linear search of the master list by video id; returns null when none matches, and the first
     * match on duplicates.
     */
    public VideoItem findItem(long id) {
        for (int i = 0; i < items.size(); ++i) {
            VideoItem item = items.get(i);

            if (id == item.getVideoId()) {
                return item;
            }
        }

        return null;
    }

    public void addVideo(DownloadRequest download) {
        final VideoItem item = new VideoItem(download);

        item.setLoadListener(eventForwarder);
        item.setOnStateChangeListener(eventForwarder);
        item.setOnActionListener(eventForwarder);

        // A cached entry for the same video restores its saved state and size onto the new row.
        VideoEntry entry = VideoCache.getInstance(getContext()).findByInfo(download);
        if (entry != null) {
            // update existing entry
            long id = entry.getId();

            // A negative cached id is replaced by download.id: the old record is deleted and the
            // entry saved again under the new id.
            if (id < 0) {
                // The row shares download, so it keeps download.id, the id the entry moves to.
                item.setVideoId(download.id);

                try {
                    entry.setId(download.id);

                    MediaRepository.deleteVideo(id, getContext());

                    VideoCache.getInstance(getContext()).removeVideo(id);

                    MediaRepository.saveVideo(entry, getContext());

                    VideoCache.getInstance(getContext()).addVideo(download.id);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            item.setState(entry.getState());
            item.setSize(entry.getInfo().size);
        }

        items.add(item);

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a row from a stored entry; no cache lookup is needed since the entry already holds
     * state and info. As in addVideo, the state is set once the forwarder is attached, so the
     * tally sees it.
     */
    public void addDownloadedVideo(VideoEntry entry) {
        final VideoItem item = new VideoItem(entry.getInfo());

        item.setLoadListener(eventForwarder);
        item.setOnStateChangeListener(eventForwarder);
        item.setOnActionListener(eventForwarder);
        item.setState(entry.getState());

        items.add(item);

        adapter.notifyDataSetChanged();
    }

    public void filterVideos(CharSequence filter) {
        adapter.getFilter().filter(filter);
    }

    public void setItemListener(LoadListener listener) {
        this.itemListener = listener;
    }

    public void setStatusListener(OnStateListener listener) {
        this.statusListener = listener;
    }

    public void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Only DEFAULT rows are queued, so already queued, running or downloaded rows keep their
     * state.
     */
    public void markQueued() {
        for (int i = 0; i < items.size(); ++i) {
            VideoItem item = items.get(i);

            if (DownloadState.DEFAULT == item.getState()) {
                item.setState(DownloadState.IN_QUERY);
            }
        }
    }

    /**
     * Builds a new list, so callers can change it without affecting the view's rows.
     */
    public VideoList getQueuedItems() {
        VideoList queued = new VideoList();

        for (int i = 0; i < queueTally.listView.items.size(); ++i) {
            VideoItem item = queueTally.listView.items.get(i);

            if (DownloadState.IN_QUERY == item.getState()) {
                queued.add(item);
            }
        }

        return queued;
    }

    /**
     * Reads the tally rather than counting rows, so it reflects only transitions seen by the
     * forwarder.
     */
    public int getQueuedCount() {
        return queueTally.getCount();
    }

    public long getQueuedSize() {
        return queueTally.getSize();
    }

    /**
     * Moves queued rows on to processing; the forwarder then decrements the tally for each, since
     * the old state was IN_QUERY.
     */
    public void markQueuedInProcess() {
        for (int i = 0; i < queueTally.listView.items.size(); ++i) {
            VideoItem item = queueTally.listView.items.get(i);

            if (DownloadState.IN_QUERY == item.getState()) {
                item.setState(DownloadState.IN_PROCESS_QUERY);
            }
        }
    }

    /**
     * Returns queued rows to DEFAULT, which also decrements the tally through the forwarder.
     */
    public void cancelQueued() {
        for (int i = 0; i < queueTally.listView.items.size(); ++i) {
            VideoItem item = queueTally.listView.items.get(i);

            if (DownloadState.IN_QUERY == item.getState()) {
                item.setState(DownloadState.DEFAULT);
            }
        }
    }

    /**
     * The queue tally starts again with the rows, so it counts no removed row.
     */
    public void clearItems() {
        items.clear();
        queueTally = new VideoQueueTally(this);

        adapter.notifyDataSetChanged();
    }

    /**
     * Resyncs every row with the cache; rows with no entry fall back to DEFAULT.
     */
    public void refreshStates() {
        for (int i = 0; i < items.size(); ++i) {
            VideoItem item = items.get(i);

            VideoCache videoCache = VideoCache.getInstance(getContext());

            VideoEntry entry = videoCache.findByInfo(item.getVideo());
            if (entry != null) {
                item.setState(entry.getState());
            } else {
                item.setState(DownloadState.DEFAULT);
            }
        }
    }
}
