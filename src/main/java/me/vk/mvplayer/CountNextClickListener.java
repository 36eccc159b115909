package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click for the next page of the group wall, with the same step of 50 as CountNextCallback.
 */
final class CountNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long groupId;

	CountNextClickListener(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(groupId, offset + 50);
	}
}
