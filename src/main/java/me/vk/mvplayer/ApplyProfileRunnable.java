/*
 * Puts the fetched user's name into the logout menu item's title on the UI thread.
 */
package me.vk.mvplayer;

import com.api.client.model.User;

final class ApplyProfileRunnable implements Runnable {
  final LoadProfileTask task;
  final User profile;

  ApplyProfileRunnable(LoadProfileTask task, User profile) {
    this.task = task;
    this.profile = profile;
  }

  @Override
  public final void run() {
    ProfileLoader owner = task.owner;
    // The char ' ' joins as a space because the expression is already a String concatenation.
    owner.activity.optionsMenuHelper.logoutItem.setTitle(
      owner.activity.getString(R.string.logout)
      + " ("
      + profile.firstName
      + ' '
      + profile.lastName
      + ")"
    );
  }
}
