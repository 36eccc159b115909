package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" listener for the catalog; it requests offset plus 100.
 */
final class DelayedRefreshClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long offset;

  DelayedRefreshClickListener(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view) {
    // Example: 0 requests 100.
    owner.startMyAudiosLoad(offset + 100);
  }
}
