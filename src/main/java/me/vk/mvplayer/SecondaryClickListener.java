package me.vk.mvplayer;

import android.view.View;

/**
 * Reruns the search load at the stored position, without advancing it.
 */
final class SecondaryClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;

	SecondaryClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(trackId, position);
	}
}
