package me.vk.mvplayer;

import android.view.View;

/**
 * Retries the load of the page at the stored position itself, without advancing it.
 */
final class PageLoadClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;

	PageLoadClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		// The same trackId and position are passed on unchanged, so a click reloads that exact
		// page.
		owner.startUserAudiosLoad(trackId, position);
	}
}
