package me.vk.mvplayer;

import android.view.View;

/**
 * Despite its name, this calls startGroupWallLoad at the stored position without advancing it.
 */
final class SearchClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long groupId;
	
	SearchClickListener(AudioListLoader owner, long groupId, long position)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupWallLoad(groupId, position);
	}
}
