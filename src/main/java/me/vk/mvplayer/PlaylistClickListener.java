package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that reruns the search for the query at the stored offset, unchanged.
 */
final class PlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String query;
  final long offset;

  PlaylistClickListener(AudioListLoader owner, String query, long offset) {
    this.owner = owner;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    owner.startSearchLoad(query, offset);
  }
}
