package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click for the next offset batch; the step of 50 matches OffsetNextCallback.
 */
final class OffsetNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long ownerId;

	OffsetNextClickListener(AudioListLoader owner, long ownerId, long position)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserWallLoad(ownerId, position + 50);
	}
}
