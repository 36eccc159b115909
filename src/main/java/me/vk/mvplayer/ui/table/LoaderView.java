/*
 * Footer that shows one of three panels, a spinner, a more button or a retry button, chosen by a
 * TableState value. Click handling for the two buttons is supplied from outside, so the view
 * itself starts no loading.
 */
package me.vk.mvplayer.ui.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.vk.mvplayer.R;

public final class LoaderView extends FrameLayout {
    private LinearLayout loadingLayout = null;
    private LinearLayout moreLayout = null;
    private Button moreButton = null;
    private LinearLayout retryLayout = null;
    private Button retryButton = null;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View container = inflate(getContext(), R.layout.loader_view, null);
        addView(container);
        loadingLayout = (LinearLayout) container
                .findViewById(R.id.loadingLayout);
        moreLayout = (LinearLayout) container.findViewById(R.id.moreLayout);
        moreButton = (Button) container.findViewById(R.id.moreButton);
        retryLayout = (LinearLayout) container.findViewById(R.id.retryLayout);
        retryButton = (Button) container.findViewById(R.id.retryButton);
    }

    /**
     * Always makes the footer visible first, even for a value outside the three states; such a
     * value leaves each panel as it was. Each of the three known states shows exactly one panel.
     */
    public final void setState(int state) {
        setVisibility(View.VISIBLE);
        if (state == TableState.LOADING) {
            loadingLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        } else if (state == TableState.RETRY) {
            loadingLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        } else if (state == TableState.MORE) {
            loadingLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier handler on the retry button, which can only be seen in the RETRY state.
     */
    public final void setRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier handler on the more button, which can only be seen in the MORE state.
     */
    public final void setMoreListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }
}
