package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click for the next page of the group wall, with the same step of 50 as CountNextCallback.
 */
final class CountNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long groupId;

	CountNextClickListener(AudioListLoader owner, long groupId, long position)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(groupId, position + 50);
	}
}
