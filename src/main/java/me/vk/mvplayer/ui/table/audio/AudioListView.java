package me.vk.mvplayer.ui.table.audio;

import android.content.Context;
import android.util.AttributeSet;

import com.api.client.model.MediaItem;

import java.io.IOException;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.download.DownloadExecutor;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableListView;
import me.vk.mvplayer.ui.table.TableStyle;

/**
 * List of audio rows backed by the row list, an adapter that filters it, and a counter of queued
 * rows and their total size.
 */
public final class AudioListView extends LoadableListView {
    
    private static final String TAG = AudioListView.class.getSimpleName();
    
    private final AudioListCallbacks callbacks = new AudioListCallbacks(this);
    
    final AudioList rows = new AudioList();
    
    LoadListener selectionListener = null;
    
    OnStateChangedListener queryListener = null;
    
    OnActionListener actionListener = null;
    
    AudioAdapter adapter;
    
    QueryCounter queue;
    
    public AudioListView(Context context, AttributeSet attributes) {
        super(TableStyle.AUDIO, context, attributes);
        setOnScrollListener(new ScrollListener(this));
        adapter = new AudioAdapter(getContext(), rows);
        setAdapter(adapter);
        queue = new QueryCounter(this);
    }
    
    /**
     * Linear scan by id; returns null when no row matches, including on an empty list.
     */
    public AudioItem getRowById(long id) {
        AudioItem result = null;
        AudioList items = rows;
        for (int i = 0; i < items.size(); i++) {
            result = items.get(i);
            if (id == result.getId()) {
                return result;
            }
        }
        return null;
    }
    
    /**
     * Wraps the item in a row and wires this view's callbacks to it. With no cached entry it is
     * handed to the download executor; otherwise its state and values are taken from the cache.
     */
    public void addTrack(MediaItem item) {
        AudioItem row = new AudioItem(item);
        row.setLoadListener(callbacks);
        row.setSecondStateListener(callbacks);
        row.setActionListener(callbacks);
        
        AudioEntry audio = AudioCache.getInstance(getContext()).findByInfo(item);
        if (audio == null) {
            DownloadExecutor.getInstance().probeSize(row);
        } else {
            long id = audio.getId();
            // A negative cached id is replaced by item.id, and the entry is deleted, removed, saved
            // and re-added in both stores in that order. An IOException partway leaves the stores
            // partly updated and is only printed.
            if (id < 0) {
                // The row shares item, so it keeps item.id, the id the entry moves to.
                row.setId(item.id);
                try {
                    audio.setId(item.id);
                    MediaRepository.deleteAudio(id, getContext());
                    AudioCache.getInstance(getContext()).removeAudio(id);
                    MediaRepository.saveAudio(audio, getContext());
                    AudioCache.getInstance(getContext()).addAudio(item.id);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            row.setState(audio.getState());
            row.setSize(audio.getInfo().size);
            row.setBitrate(audio.getInfo().bitrate);
        }
        rows.add(row);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Filtering runs through the adapter's filter, so the shown rows change only when its results
     * are published.
     */
    public void filterAudios(CharSequence text) {
        adapter.getFilter().filter(text);
    }
    
    /**
     * Takes the state from the stored entry but, unlike addTrack, never starts a download or reads
     * progress values. As in addTrack, the state is set once the callbacks are wired, so the queue
     * counter sees it.
     */
    public void addStoredTrack(AudioEntry entry) {
        AudioItem row = new AudioItem(entry.getInfo());
        row.setLoadListener(callbacks);
        row.setSecondStateListener(callbacks);
        row.setActionListener(callbacks);
        row.setState(entry.getState());
        rows.add(row);
        adapter.notifyDataSetChanged();
    }
    
    public void setQueryListener(OnStateChangedListener listener) {
        this.queryListener = listener;
    }
    
    public void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
    
    public void setSelectionListener(LoadListener listener) {
        this.selectionListener = listener;
    }
    
    // Falls back to the first row when the id is on the last row or not found.
    public AudioItem getNextRow(long id) {
        AudioList items = rows;
        if (items.size() != 0) {
            int i = 0;
            while (i < items.size()) {
                AudioItem item = items.get(i);
                if (id != item.getId()) {
                    i++;
                    continue;
                }
                if (i != (items.size() - 1)) {
                    return items.get(i + 1);
                }
                break;
            }
            return items.get(0);
        }
        return null;
    }
    
    // Falls back to the last row when the id is on the first row or not found.
    public AudioItem getPreviousRow(long id) {
        AudioList items = rows;
        if (items.size() != 0) {
            int i = items.size() - 1;
            while (i > 0) {
                AudioItem item = items.get(i);
                if (id != item.getId()) {
                    i--;
                    continue;
                }
                if (i != 0) {
                    return items.get(i - 1);
                }
                break;
            }
            return items.get(items.size() - 1);
        }
        return null;
    }
    
    /**
     * Only DEFAULT rows move to IN_QUERY; rows in other states are left as they are.
     */
    public void markQueued() {
        for (AudioItem item : rows) {
            if (DownloadState.DEFAULT == item.getState()) {
                item.setState(DownloadState.IN_QUERY);
            }
        }
    }
    
    // Tries up to three random picks to find a row other than the given one.
    public AudioItem getRandomRow(long id) {
        AudioItem result = null;
        AudioList items = rows;
        if (items.size() != 0) {
            long i = 3;
            while (i > 0) {
                result = items.get((int) (Math.random() * items.size()));
                if (id != result.getId()) {
                    return result;
                }
                i--;
            }
        }
        return result;
    }
    
    /**
     * queue.listView is this view, so this walks the same rows as the field; it returns a new list
     * on each call.
     */
    public AudioList getQueuedRows() {
        AudioList queued = new AudioList();
        for (AudioItem item : queue.listView.rows) {
            if (DownloadState.IN_QUERY == item.getState()) {
                queued.add(item);
            }
        }
        return queued;
    }
    
    public int getQueuedCount() {
        return queue.getCount();
    }
    
    public long getQueuedSize() {
        return queue.getSize();
    }
    
    /**
     * Moves every IN_QUERY row to IN_PROCESS_QUERY.
     */
    public void markInProcessQuery() {
        for (AudioItem item : queue.listView.rows) {
            if (DownloadState.IN_QUERY == item.getState()) {
                item.setState(DownloadState.IN_PROCESS_QUERY);
            }
        }
    }
    
    /**
     * Returns IN_QUERY rows to DEFAULT. Rows already in IN_PROCESS_QUERY are left alone.
     */
    public void resetQueued() {
        for (AudioItem item : queue.listView.rows) {
            if (DownloadState.IN_QUERY == item.getState()) {
                item.setState(DownloadState.DEFAULT);
            }
        }
    }
    
    /**
     * The queue counter starts again with the rows, so it counts no removed row.
     */
    public void clearRows() {
        rows.clear();
        queue = new QueryCounter(this);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Rows with no cache entry drop back to DEFAULT, whatever their earlier state.
     */
    public void refreshRowStates() {
        for (AudioItem item : rows) {
            AudioEntry entry = AudioCache.getInstance(getContext()).findByInfo(item.getAudio());
            if (entry != null) {
                item.setState(entry.getState());
            } else {
                item.setState(DownloadState.DEFAULT);
            }
        }
    }
    
}
