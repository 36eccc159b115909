/*
 * Holds the activity and API client and starts a profile load on a new thread for each loadProfile
 * call.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.vkapi.VkClient;

final class ProfileLoader {
  final MainActivity activity;
  final VkClient source;

  public ProfileLoader(MainActivity activity, VkClient source) {
    this.activity = activity;
    this.source = source;
  }

  public final void loadProfile() {
    (new Thread(new LoadProfileTask(this))).start();
  }
}
