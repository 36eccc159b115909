package me.vk.mvplayer;

import android.view.View;

/**
 * Reloads the catalog at the given offset, with no step added.
 */
final class SeekClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long offset;

  SeekClickListener(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    // The offset is passed unchanged, so a retry requests the same page again.
    owner.startMyAudiosLoad(offset);
  }
}
