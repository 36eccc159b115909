/*
 * Holds the count and total size of queued videos; VideoEventForwarder changes them on queue state
 * changes and VideoListView reads them.
 */
package me.vk.mvplayer.ui.table.video;

final class VideoQueueTally {
    final VideoListView listView;

    private int count = 0;
    private long size;

    public VideoQueueTally(VideoListView listView) {
        this.listView = listView;

        count = 0;
    }

    public void increment() {
        ++count;
    }

    public void addSize(int size) {
        this.size += size;
    }

    public void decrement() {
        // Floors at zero, so an extra decrement leaves 0.
        if (count > 0) {
            --count;
        }
    }

    public void subtractSize(int size) {
        if (this.size > 0) {
            this.size -= size;
        }
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}
