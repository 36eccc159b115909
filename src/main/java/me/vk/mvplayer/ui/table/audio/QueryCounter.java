/*
 * Holds the count and size that AudioListCallbacks adjusts as rows enter and leave the queue.
 * AudioListView reads them and replaces the instance when rows are cleared.
 */
package me.vk.mvplayer.ui.table.audio;

/**
 * Running count and summed size of queued rows, kept by AudioListCallbacks.
 */
final class QueryCounter {
    
    final AudioListView listView;
    
    private int count;
    
    private long size;
    
    public QueryCounter(AudioListView listView) {
        this.listView = listView;
        this.count = 0;
    }
    
    public void increment() {
        count++;
    }
    
    public void addSize(int value) {
        size += value;
    }
    
    public void decrement() {
        // The count never goes below zero.
        if (count > 0) {
            count--;
        }
    }
    
    public void subtractSize(int value) {
        // Only the current size is checked: 100 minus 300 gives -200, and later subtractions are
        // then skipped.
        if (size > 0) {
            size = size - value;
        }
    }
    
    public int getCount() {
        return count;
    }
    
    public long getSize() {
        return size;
    }
    
}
