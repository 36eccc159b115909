package me.vk.mvplayer.ui.table;

/**
 * Kind of a list row, passed to the LoadableItem constructor.
 */
public final class ItemKind {
    public static final int AUDIO = 0;
    public static final int VIDEO = 1;
    public static final int USER = 2;
    public static final int GROUP = 3;

    /**
     * Holds only constants, so the private constructor stops any instance.
     */
    private ItemKind() {
    }
}
