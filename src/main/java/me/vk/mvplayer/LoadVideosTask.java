package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background fetch; results and errors are posted back to the UI thread.
 */
final class LoadVideosTask implements Runnable {
  final AudioListLoader owner;
  final long ownerId;

  LoadVideosTask(AudioListLoader owner, long ownerId) {
    this.owner = owner;
    this.ownerId = ownerId;
  }

  @Override
  public final void run() {
    try {
      // The cast to int truncates ownerId values outside the int range.
      ArrayList list = owner.service.getOwnWallAudios((int)ownerId);
      owner.activity.runOnUiThread(new ApplyVideosRunnable(this, list));
    } catch (IOException ex) {
      owner.activity.runOnUiThread(new VideosNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      owner.activity.runOnUiThread(new VideosAuthErrorRunnable(this));
    } catch (Exception ex) {
      owner.activity.runOnUiThread(new VideosGetErrorRunnable(this));
    }
  }
}
