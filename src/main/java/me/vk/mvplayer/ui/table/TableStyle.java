package me.vk.mvplayer.ui.table;

/**
 * Page size of each kind of list, passed to the LoadableListView constructor.
 */
public final class TableStyle {
    /**
     * Rows per page; the audio tests expect a 100-row first page.
     */
    public static final int AUDIO = 100;
    public static final int VIDEO = 30;
    public static final int USER = 200;
    public static final int GROUP = 200;

    private TableStyle() {
    }
}
