/*
 * A footer click requests the user audios page after this one, stepping by 100, so offset 200
 * leads to 300.
 */
package me.vk.mvplayer;

import android.view.View;

final class PageNextClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final long offset;
	final long ownerId;

	PageNextClickListener(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startUserAudiosLoad(ownerId, offset + 100);
	}
}
