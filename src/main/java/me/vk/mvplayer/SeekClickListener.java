package me.vk.mvplayer;

import android.view.View;

/**
 * Reloads the catalog at the given position, with no offset added.
 */
final class SeekClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long position;

  SeekClickListener(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The position is passed unchanged, so a retry requests the same page again.
    owner.startMyAudiosLoad(position);
  }
}
