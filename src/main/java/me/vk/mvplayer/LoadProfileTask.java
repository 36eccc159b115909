/*
 * Fetches the current user on a worker thread and hands it to ApplyProfileRunnable on the UI
 * thread.
 */
package me.vk.mvplayer;

import com.api.client.model.User;

import java.io.IOException;

final class LoadProfileTask implements Runnable {
  final ProfileLoader owner;

  LoadProfileTask(ProfileLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Each failure prints its stack trace before posting a toast-only handler; unlike the audio
    // tasks, none of these touches responsePending or the list loader.
    try {
      User userinfo = owner.source.getCurrentUser();
      owner.activity.runOnUiThread(new ApplyProfileRunnable(this, userinfo));
    } catch (IOException ex) {
      ex.printStackTrace();
      owner.activity.runOnUiThread(new ProfileNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      ex.printStackTrace();
      owner.activity.runOnUiThread(new ProfileAuthErrorRunnable(this));
    } catch (Exception ex) {
      ex.printStackTrace();
      owner.activity.runOnUiThread(new ProfileInfoErrorRunnable(this));
    }
  }
}
