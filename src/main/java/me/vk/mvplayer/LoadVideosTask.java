/*
 * Worker that fetches the user's wall audios at the stored offset through getOwnWallAudios and
 * posts ApplyVideosRunnable, or a Videos error runnable, to the UI thread.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadVideosTask implements Runnable {
  final AudioListLoader owner;
  final long offset;

  LoadVideosTask(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void run() {
    try {
      // The cast to int truncates offset values outside the int range.
      ArrayList list = owner.service.getOwnWallAudios((int)offset);
      owner.activity.runOnUiThread(new ApplyVideosRunnable(this, list));
    } catch (IOException ex) {
      // Network failures leave the footer in the ERROR state; a NullPointerException gives the
      // authorization toast and other exceptions the get-error toast.
      owner.activity.runOnUiThread(new VideosNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      owner.activity.runOnUiThread(new VideosAuthErrorRunnable(this));
    } catch (Exception ex) {
      owner.activity.runOnUiThread(new VideosGetErrorRunnable(this));
    }
  }
}
