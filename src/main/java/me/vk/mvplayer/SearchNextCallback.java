package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Loads the next page of the group's audios on demand, stepping the offset by 100.
 */
final class SearchNextCallback implements MoreListener
{
	final AudioListLoader owner;
	final long groupId;
	final long offset;

	SearchNextCallback(AudioListLoader owner, long groupId, long offset)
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
        	owner.startGroupLoad(groupId, offset + 100);

        // Runs on both branches.
        owner.activity.onLoadMore();
    }
}
