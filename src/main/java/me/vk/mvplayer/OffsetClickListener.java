/*
 * A click reloads the user wall at the stored ownerId and offset unchanged, so it repeats that
 * page instead of advancing.
 */
package me.vk.mvplayer;

import android.view.View;

final class OffsetClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long ownerId;

	OffsetClickListener(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserWallLoad(ownerId, offset);
	}
}
