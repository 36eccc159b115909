package me.vk.mvplayer.ui.table;

/**
 * States of the LoaderView footer. LoaderView shows only LOADING, RETRY and MORE; the other names
 * are the ones the list loaders use and stand for one of those three.
 */
public final class TableState {
    /**
     * Only 0 to 2 are distinct values; every other name below reuses one of them.
     */
    public static final int LOADING = 0;
    public static final int RETRY = 1;
    public static final int MORE = 2;
    /** A load failed: the footer offers a retry. */
    public static final int ERROR = RETRY;
    /** Paging stops (a search filter is active): the footer offers a manual "more". */
    public static final int DONE = MORE;
    /**
     * IDLE, EMPTY and STOPPED all equal MORE and DONE, so a footer cannot tell these states apart.
     */
    public static final int IDLE = MORE;
    public static final int EMPTY = MORE;
    public static final int STOPPED = MORE;

    private TableState() {
    }
}
