package me.vk.mvplayer.ui.table;

/**
 * List entry whose data, the row view it is bound to, is set when the row is shown and cleared
 * again when it scrolls away. Both callbacks are optional and do nothing while unset.
 */
public class LoadableItem {
    private static final String TAG = LoadableItem.class.getName();
    private Object data = null;
    private boolean active = true;
    private final int kind;
    protected ChangeListener changeListener = null;
    protected LoadListener loadListener = null;

    public LoadableItem(int kind) {
        this.kind = kind;
    }

    public void notifyChanged() {
        if (changeListener != null) {
            changeListener.onChanged(this);
        }
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public final void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * This only forwards the request; the rows call it on a long press, and the list's listener
     * decides what follows.
     */
    public final void requestLoad() {
        if (loadListener != null) {
            loadListener.onItemLoad(this);
        }
    }

    public final Object getData() {
        return this.data;
    }

    /**
     * After clearing, getData returns null until the row is bound again.
     */
    public final void clearData() {
        this.data = null;
    }
}
