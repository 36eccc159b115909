package me.vk.mvplayer;

import android.view.View;

/**
 * Reruns the search load at the stored position, without advancing it.
 */
final class SecondaryClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long groupId;

	SecondaryClickListener(AudioListLoader owner, long groupId, long position)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(groupId, position);
	}
}
