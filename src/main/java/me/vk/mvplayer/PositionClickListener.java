package me.vk.mvplayer;

import android.view.View;

/**
 * Footer click that calls startRecommendedLoad with the stored offset, unchanged.
 */
final class PositionClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long offset;

  PositionClickListener(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    owner.startRecommendedLoad(offset);
  }
}
