/*
 * Runs on a worker thread, fetches recommended audios from the stored offset and posts the result,
 * or an error handler, to the UI thread.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadAudiosTask implements Runnable {
  final AudioListLoader owner;
  final long offset;

  LoadAudiosTask(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void run() {
    // Catch order decides the handler: IOException goes to the network handler,
    // NullPointerException to the authorization handler, and any other exception to the get-error
    // handler.
    try {
      ArrayList list = owner.service.getRecommendedAudios(offset);
      owner.activity.runOnUiThread(new ApplyAudiosRunnable(this, list));
    } catch (IOException ex) {
      owner.activity.runOnUiThread(new AudiosNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      owner.activity.runOnUiThread(new AudiosAuthErrorRunnable(this));
    } catch (Exception ex) {
      owner.activity.runOnUiThread(new AudiosGetErrorRunnable(this));
    }
  }
}
