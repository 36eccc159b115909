package me.vk.mvplayer;

import android.view.View;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Footer "more" click for genre lists; it loads the page 100 past the stored offset.
 */
final class DelayedSeekClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final Genre genre;
  final long offset;

  DelayedSeekClickListener(AudioListLoader owner, Genre genre, long offset) {
    this.owner = owner;
    this.genre = genre;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    // Example: a stored offset of 200 requests 300.
    owner.startPopularAudiosLoad(genre, offset + 100);
  }
}
