/*
 * Footer click handler armed by ApplyAudiosRunnable; unlike DelayedNextCallback it ignores
 * searchActive and never calls onLoadMore. For example, a page at 0 requests 100.
 */
package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" click that loads offset plus 100.
 */
final class DelayedNextClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long offset;

  DelayedNextClickListener(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    owner.startRecommendedLoad(offset + 100);
  }
}
