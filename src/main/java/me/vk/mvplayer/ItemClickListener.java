package me.vk.mvplayer;

import android.view.View;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Reloads the genre list at the stored position for the given Genre.
 */
final class ItemClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final Genre item;
	final long position;

	ItemClickListener(AudioListLoader owner, Genre item, long position)
	{
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startPopularAudiosLoad(item, position);
	}
}
