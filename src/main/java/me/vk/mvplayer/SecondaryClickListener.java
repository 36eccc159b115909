package me.vk.mvplayer;

import android.view.View;

/**
 * Reruns the group audios load at the stored offset, without advancing it.
 */
final class SecondaryClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long groupId;

	SecondaryClickListener(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(groupId, offset);
	}
}
