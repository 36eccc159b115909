/*
 * Receives each row's state, play and load events and passes them on to the list view's optional
 * listeners. On the way it keeps the list view's queue counter in step with state changes.
 */
package me.vk.mvplayer.ui.table.audio;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableItem;

final class AudioListCallbacks implements OnStateChangedListener, OnActionListener, LoadListener {
    
    final AudioListView listView;
    
    AudioListCallbacks(AudioListView listView) {
        this.listView = listView;
    }
    
    @Override
    public void onStateChanged(AudioItem item, DownloadState oldState, DownloadState currentState) {
        // Only DEFAULT to IN_QUERY counts a row in. Any change away from IN_QUERY counts it out,
        // so IN_QUERY to IN_PROCESS_QUERY decrements the count and subtracts the row's size.
        if (oldState == DownloadState.DEFAULT && currentState == DownloadState.IN_QUERY) {
            listView.queue.increment();
            // The item's size is added and subtracted together with the count.
            listView.queue.addSize(item.getAudio().size);
        } else if (oldState == DownloadState.IN_QUERY) {
            listView.queue.decrement();
            listView.queue.subtractSize(item.getAudio().size);
        }
        // The counter is updated before forwarding, so the query listener sees counts that already
        // include this change.
        if (listView.queryListener != null) {
            listView.queryListener.onStateChanged(item, oldState, currentState);
        }
    }
    
    @Override
    public void onPlay(AudioItem item) {
        // Each forwarding method drops the event when its listener is null.
        if (listView.actionListener != null) {
            listView.actionListener.onPlay(item);
        }
    }
    
    @Override
    public void onItemLoad(LoadableItem item) {
        if (listView.selectionListener != null) {
            listView.selectionListener.onItemLoad(item);
        }
    }
    
    @Override
    public void onPause() {
        if (listView.actionListener != null) {
            listView.actionListener.onPause();
        }
    }
    
    @Override
    public void onResume() {
        if (listView.actionListener != null) {
            listView.actionListener.onResume();
        }
    }
    
    @Override
    public void onSeek(int percent) {
        if (listView.actionListener != null) {
            listView.actionListener.onSeek(percent);
        }
    }
    
}
