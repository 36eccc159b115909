package me.vk.mvplayer;

import android.view.View;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Reloads the genre list at the stored offset for the given Genre.
 */
final class ItemClickListener implements View.OnClickListener
{
	final AudioListLoader owner;
	final Genre genre;
	final long offset;

	ItemClickListener(AudioListLoader owner, Genre genre, long offset)
	{
		this.owner = owner;
		this.genre = genre;
		this.offset = offset;
	}

	@Override
	public final void onClick(View view)
	{
		owner.startPopularAudiosLoad(genre, offset);
	}
}
