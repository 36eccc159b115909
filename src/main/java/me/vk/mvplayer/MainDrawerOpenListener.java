/*
 * Sets the main activity's drawerOpen flag once the sliding drawer finishes opening; the close
 * listener clears it again.
 */
package me.vk.mvplayer;

import android.widget.SlidingDrawer;

final class MainDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

  final MainActivity activity;

  MainDrawerOpenListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDrawerOpened() {
    activity.drawerOpen = true;
  }
}
