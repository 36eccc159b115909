package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that calls startRecommendedLoad with the stored position, unchanged.
 */
final class PositionClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long position;

  PositionClickListener(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    owner.startRecommendedLoad(position);
  }
}
