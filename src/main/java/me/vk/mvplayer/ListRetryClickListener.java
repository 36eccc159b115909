package me.vk.mvplayer;

import android.view.View;

/**
 * Retry handler that calls ListController.load with the saved offset.
 */
final class ListRetryClickListener implements View.OnClickListener {
    final ListController owner;
    final long offset;
    ListRetryClickListener(ListController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.load(offset);
    }
}
