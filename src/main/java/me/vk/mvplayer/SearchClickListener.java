package me.vk.mvplayer;

import android.view.View;

/**
 * Despite its name, this calls startGroupWallLoad at the stored position without advancing it.
 */
final class SearchClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long trackId;
	
	SearchClickListener(AudioListLoader owner, long trackId, long position)
	{
		this.owner = owner;
		this.trackId = trackId;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(trackId, position);
	}
}
