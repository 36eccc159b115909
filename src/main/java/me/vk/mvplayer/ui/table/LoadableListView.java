/*
 * List view base that adds a hidden LoaderView as its footer and keeps an optional MoreListener in
 * a public field.
 */
package me.vk.mvplayer.ui.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public abstract class LoadableListView extends ListView {
    private final int pageSize;
    private final LoaderView loaderView;
    public MoreListener listener = null;

    public LoadableListView(int size, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageSize = size;
        loaderView = new LoaderView(getContext(), null);
        // The footer stays GONE until its setState is called through getLoaderView, which makes it
        // visible.
        loaderView.setVisibility(View.GONE);
        this.addFooterView(loaderView);
    }

    public final LoaderView getLoaderView() {
        return this.loaderView;
    }

    public final void setListener(MoreListener listener) {
        this.listener = listener;
    }

    /**
     * After this the listener field is null again, as it is before setListener.
     */
    public final void removeListener() {
        this.listener = null;
    }
}
