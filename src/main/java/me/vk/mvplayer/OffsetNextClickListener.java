package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click for the next offset batch; the step of 50 matches OffsetNextCallback.
 */
final class OffsetNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;

	OffsetNextClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserWallLoad(trackId, position + 50);
	}
}
