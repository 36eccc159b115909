package me.vk.mvplayer;

import android.view.View;

/**
 * Despite its name, this calls startGroupWallLoad at the stored offset without advancing it.
 */
final class SearchClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long groupId;
	
	SearchClickListener(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(groupId, offset);
	}
}
