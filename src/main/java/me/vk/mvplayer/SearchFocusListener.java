/*
 * Tracks focus on the main activity's search view. Gaining focus marks search active and hides the
 * tab menu items. Losing focus shows the items again, and it ends the search only when the query
 * is empty.
 */
package me.vk.mvplayer;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

  final MainActivity activity;

  SearchFocusListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(final View view, final boolean focused) {
    if (focused) {
      activity.searchActive = true;
      activity.optionsMenuHelper.setTabItemsHidden(true);
    } else {
      if (activity.searchActive && activity.searchView.getQuery().length() == 0) {
        activity.searchActive = false;
      }
      activity.optionsMenuHelper.setTabItemsHidden(false);
    }
  }
}
