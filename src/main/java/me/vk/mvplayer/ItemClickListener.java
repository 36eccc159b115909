package me.vk.mvplayer;

import android.view.View;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Reloads the genre list at the stored position for the given Genre.
 */
final class ItemClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final Genre genre;
	final long position;

	ItemClickListener(AudioListLoader owner, Genre genre, long position)
	{
		this.owner = owner;
		this.genre = genre;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startPopularAudiosLoad(genre, position);
	}
}
