package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click for the next count batch, with the same step of 50 as CountNextCallback.
 */
final class CountNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;

	CountNextClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(trackId, position + 50);
	}
}
