package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that shows audios at the stored offset, unchanged.
 */
final class ShowClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long offset;

  ShowClickListener(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    owner.startMyWallLoad(offset);
  }
}
