package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" listener that requests the playlist at position plus 100.
 */
final class DelayedPlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String playlist;
  final long position;

  DelayedPlaylistClickListener(AudioListLoader owner, String playlist, long position) {
    this.owner = owner;
    this.playlist = playlist;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Example: 100 becomes 200.
    owner.startSearchLoad(playlist, position + 100);
  }
}
