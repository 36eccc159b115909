package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that advances the group audios' offset by 100, the same step as the callback.
 */
final class SearchNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long groupId;
	
	SearchNextClickListener(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(groupId, offset + 100);
	}
}
