/*
 * A footer click loads the user wall at offset plus 50, the same step as OffsetNextCallback but
 * without the search check.
 */
package me.vk.mvplayer;

import android.view.View;

final class OffsetNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long ownerId;

	OffsetNextClickListener(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserWallLoad(ownerId, offset + 50);
	}
}
