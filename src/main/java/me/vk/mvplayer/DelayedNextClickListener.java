package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" click that loads position plus 100.
 */
final class DelayedNextClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long position;

  DelayedNextClickListener(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Example: 0 becomes 100.
    owner.startRecommendedLoad(position + 100);
  }
}
