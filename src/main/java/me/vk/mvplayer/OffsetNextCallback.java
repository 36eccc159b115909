/*
 * Handles the list's request for more rows of a user wall: without an active search it loads at
 * offset plus 50, so 0 leads to 50; with a search it only sets the footer to IDLE.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class OffsetNextCallback implements MoreListener
{
	final AudioListLoader owner;
	final long ownerId;
	final long offset;

	OffsetNextCallback(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
    public final void onMore()
    {
        // while a search is active no further pages are loaded
        if(owner.activity.searchActive)
        	owner.activity.audioListView.getLoaderView().setState(TableState.IDLE);
        else
        	owner.startUserWallLoad(ownerId, offset + 50);

        // Runs in both branches, after the load is started or skipped.
        owner.activity.onLoadMore();
    }
}
