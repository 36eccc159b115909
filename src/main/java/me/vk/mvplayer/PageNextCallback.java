package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Requests the next page when the list asks for more; page offsets step by 100.
 */
final class PageNextCallback implements MoreListener
{
	final AudioListLoader owner;
	final long ownerId;
	final long offset;

	PageNextCallback(AudioListLoader owner, long ownerId, long offset)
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
        	owner.startUserAudiosLoad(ownerId, offset + 100);

        // Runs on both branches, whether or not a page was requested.
        owner.activity.onLoadMore();
    }
}
