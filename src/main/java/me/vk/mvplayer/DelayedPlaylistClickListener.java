package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" listener that requests the audio search at position plus 100.
 */
final class DelayedPlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String query;
  final long position;

  DelayedPlaylistClickListener(AudioListLoader owner, String query, long position) {
    this.owner = owner;
    this.query = query;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Example: 100 becomes 200.
    owner.startSearchLoad(query, position + 100);
  }
}
