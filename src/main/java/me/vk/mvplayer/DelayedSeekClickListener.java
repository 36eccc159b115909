package me.vk.mvplayer;

import android.view.View;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Footer "more" click for genre lists; it loads the page 100 past the stored position.
 */
final class DelayedSeekClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final Genre genre;
  final long position;

  DelayedSeekClickListener(AudioListLoader owner, Genre genre, long position) {
    this.owner = owner;
    this.genre = genre;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Example: a stored position of 200 requests 300.
    owner.startPopularAudiosLoad(genre, position + 100);
  }
}
