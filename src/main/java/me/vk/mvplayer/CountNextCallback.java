package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Loads the next page of the group wall on demand, stepping the offset by 50.
 */
final class CountNextCallback implements MoreListener
{
	final AudioListLoader owner;
	final long groupId;
	final long offset;

	CountNextCallback(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}

	@Override
    public final void onMore()
    {
        // while a search is active no further pages are loaded
        if(owner.activity.searchActive)
        	owner.activity.audioListView.getLoaderView().setState(TableState.IDLE);
        else
        	owner.startGroupWallLoad(groupId, offset + 50);

        // Runs whether or not a batch was requested.
        owner.activity.onLoadMore();
    }
}
