/*
 * Clears the main activity's drawerOpen flag once the sliding drawer finishes closing, keeping the
 * flag in step.
 */
package me.vk.mvplayer;

import android.widget.SlidingDrawer;

final class MainDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

  final MainActivity activity;

  MainDrawerCloseListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDrawerClosed() {
    activity.drawerOpen = false;
  }
}
