package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" listener that requests the audio search at offset plus 100.
 */
final class DelayedPlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String query;
  final long offset;

  DelayedPlaylistClickListener(AudioListLoader owner, String query, long offset) {
    this.owner = owner;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    // Example: 100 becomes 200.
    owner.startSearchLoad(query, offset + 100);
  }
}
