package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that loads the playlist at the stored position, unchanged.
 */
final class PlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String playlist;
  final long position;

  PlaylistClickListener(AudioListLoader owner, String playlist, long position) {
    this.owner = owner;
    this.playlist = playlist;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    owner.startSearchLoad(playlist, position);
  }
}
