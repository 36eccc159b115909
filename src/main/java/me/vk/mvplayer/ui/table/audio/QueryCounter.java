package me.vk.mvplayer.ui.table.audio;

/**
 * Running count and summed duration of queued rows, kept by AudioListCallbacks.
 */
final class QueryCounter {
    
    final AudioListView listView;
    
    private int count;
    
    private long duration;
    
    public QueryCounter(AudioListView listView) {
        this.listView = listView;
        this.count = 0;
    }
    
    public void increment() {
        count++;
    }
    
    public void addDuration(int value) {
        duration += value;
    }
    
    /**
     * Clamped at zero, so an extra decrement cannot make the count negative.
     */
    public void decrement() {
        if (count > 0) {
            count--;
        }
    }
    
    /**
     * Subtracts only while the total is positive, so a larger value can still take it below zero
     * once.
     */
    public void subtractDuration(int value) {
        if (duration > 0) {
            duration = duration - value;
        }
    }
    
    public int getCount() {
        return count;
    }
    
    public long getDuration() {
        return duration;
    }
    
}
