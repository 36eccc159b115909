package me.vk.mvplayer;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Drives group loading for the groups screen; network work runs on a new thread.
 */
final class GroupsController {
  final GroupsActivity activity;
  final VkClient source;

  public GroupsController(GroupsActivity activity, VkClient source) {
    this.activity = activity;
    this.source = source;
  }

  /**
   * The footer is set to LOADING and shown before the thread starts, so the UI reflects the
   * request at once.
   */
  final void loadGroups(long offset) {
    activity.listView.getLoaderView().setState(TableState.LOADING);
    // The retry listener keeps this offset, so a retry asks for the page that failed.
    activity.listView.getLoaderView().setRetryListener(new ListRetryClickListener(this, offset));
    (new Thread(new LoadSingleRunnable(this, offset))).start();
  }

  public final void refreshGroups() {
    // An analytics event is sent only when analytics are enabled.
    if (MainApplication.analyticsEnabled) {
      Tracker tracker = ((MainApplication)activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
      tracker.send((
        (new HitBuilders.EventBuilder())
          .setCategory(activity.getString(R.string.analytics_category_GROUP_REQUEST))
          .setAction(activity.getString(R.string.analytics_action_GET_MY_GROUPS))
      ).build());
    }
    // Clears the list first so a refresh starts from offset 0, not appended to old rows.
    activity.listView.clear();
    loadGroups(0);
  }
}
