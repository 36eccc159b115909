package me.vk.mvplayer;

import android.view.View;

/**
 * Retries the load of the page at the stored offset itself, without advancing it.
 */
final class PageLoadClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long ownerId;

	PageLoadClickListener(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		// The same ownerId and offset are passed on unchanged, so a click reloads that exact
		// page.
		owner.startUserAudiosLoad(ownerId, offset);
	}
}
