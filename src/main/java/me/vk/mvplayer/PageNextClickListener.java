package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that loads the next page, using the same step of 100 as PageNextCallback.
 */
final class PageNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;

	PageNextClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserAudiosLoad(trackId, position + 100);
	}
}
