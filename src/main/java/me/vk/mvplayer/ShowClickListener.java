package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that shows audios at the stored position, unchanged.
 */
final class ShowClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long position;

  ShowClickListener(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    owner.startMyWallLoad(position);
  }
}
