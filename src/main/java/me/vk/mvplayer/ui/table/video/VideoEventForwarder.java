/*
 * Relays each video item's load, action and state events to VideoListView's listeners, which are
 * read at event time and skipped when unset, and keeps the queue tally in step with state changes.
 */
package me.vk.mvplayer.ui.table.video;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableItem;

final class VideoEventForwarder implements LoadListener, OnStateListener, OnActionListener {

    final VideoListView listView;

    VideoEventForwarder(VideoListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemLoad(LoadableItem item) {
        if (listView.itemListener != null) {
            listView.itemListener.onItemLoad(item);
        }
    }

    @Override
    public void onAction(VideoItem item) {
        if (listView.actionListener != null) {
            listView.actionListener.onAction(item);
        }
    }

    @Override
    public void onStateChanged(VideoItem item, DownloadState oldState, DownloadState newState) {
        // Only a move from DEFAULT to IN_QUERY counts as queued, and any move out of IN_QUERY
        // removes it. Queuing sizes 100 and 50 gives count 2 and size 150; when the 100 leaves,
        // the tally is 1 and 50.
        if (oldState == DownloadState.DEFAULT && newState == DownloadState.IN_QUERY) {
            listView.queueTally.increment();
            listView.queueTally.addSize(item.getVideo().size);
        } else if (oldState == DownloadState.IN_QUERY) {
            listView.queueTally.decrement();
            listView.queueTally.subtractSize(item.getVideo().size);
        }

        if (listView.statusListener != null) {
            listView.statusListener.onStateChanged(item, oldState, newState);
        }
    }
}
