package me.vk.mvplayer.ui.table;

/**
 * List entry whose data can be loaded on demand and then cleared again. Both callbacks are
 * optional and do nothing while unset.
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
     * This only forwards the request; the listener is expected to call setData and then
     * notifyChanged.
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
     * After clearing, getData returns null until the data is loaded again.
     */
    public final void clearData() {
        this.data = null;
    }
}
