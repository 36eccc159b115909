package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that reruns the search for the query at the stored position, unchanged.
 */
final class PlaylistClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final String query;
  final long position;

  PlaylistClickListener(AudioListLoader owner, String query, long position) {
    this.owner = owner;
    this.query = query;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    owner.startSearchLoad(query, position);
  }
}
