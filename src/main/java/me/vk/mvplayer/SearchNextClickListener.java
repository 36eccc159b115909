package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that advances the search position by 100, the same step as the callback.
 */
final class SearchNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;
	
	SearchNextClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(trackId, position + 100);
	}
}
