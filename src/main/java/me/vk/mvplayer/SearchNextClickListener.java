package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that advances the search position by 100, the same step as the callback.
 */
final class SearchNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long position;
	final long groupId;
	
	SearchNextClickListener(AudioListLoader owner, long groupId, long position)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.startGroupLoad(groupId, position + 100);
	}
}
