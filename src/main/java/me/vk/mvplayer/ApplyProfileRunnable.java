package me.vk.mvplayer;

import com.media.api.model.UserProfile;

/**
 * Puts the user's name in the logout menu item's title.
 */
final class ApplyProfileRunnable implements Runnable {
  final LoadProfileTask task;
  final UserProfile profile;

  ApplyProfileRunnable(LoadProfileTask task, UserProfile profile) {
    this.task = task;
    this.profile = profile;
  }

  @Override
  public final void run() {
    ProfileLoader that = task.owner;
    UserProfile userinfo = profile;
    // Resulting format: logout text, then " (First Last)".
    that.activity.optionsMenuHelper.logoutItem.setTitle(
      that.activity.getString(R.string.logout)
      + " ("
      + userinfo.firstName
      + ' '
      + userinfo.lastName
      + ")"
    );
  }
}
