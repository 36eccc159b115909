package me.vk.mvplayer;

import android.view.View;

/**
 * Retries the load of the page at the stored position itself, without advancing it.
 */
final class PageLoadClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long ownerId;

	PageLoadClickListener(AudioListLoader owner, long ownerId, long position)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		// The same ownerId and position are passed on unchanged, so a click reloads that exact
		// page.
		owner.startUserAudiosLoad(ownerId, position);
	}
}
