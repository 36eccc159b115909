/*
 * Click handler that asks startMyWallLoad for the page after its stored offset, so 0 becomes 50.
 * The new offset is never 0, so the rows already shown stay and the page is appended.
 */
package me.vk.mvplayer;

import android.view.View;

final class WallLoadClickListener implements View.OnClickListener {
    final AudioListLoader owner;
    final long offset;

    WallLoadClickListener(AudioListLoader audioListLoader, long offset) {
        this.owner = audioListLoader;
        this.offset = offset;
    }

    @Override
    public final void onClick(View v) {
        // Load the next page of 50 entries
        this.owner.startMyWallLoad(this.offset + 50);
    }
}
