package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that loads the next page, using the same step of 100 as PageNextCallback.
 */
final class PageNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long ownerId;

	PageNextClickListener(AudioListLoader owner, long ownerId, long position)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserAudiosLoad(ownerId, position + 100);
	}
}
