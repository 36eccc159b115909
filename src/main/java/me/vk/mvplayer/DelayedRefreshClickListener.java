package me.vk.mvplayer;

import android.view.View;

/**
 * Footer "more" listener for the catalog; it requests position plus 100.
 */
final class DelayedRefreshClickListener implements View.OnClickListener {
  final AudioListLoader owner;
  final long position;

  DelayedRefreshClickListener(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Example: 0 requests 100.
    owner.startMyAudiosLoad(position + 100);
  }
}
