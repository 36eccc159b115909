/*
 * Worker for a search: it hands the stored query and offset to searchAudios and posts
 * ApplyPlaylistRunnable with the list. The task itself is passed along so the UI side can reuse
 * the query when arming the next page.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background audio search; all results and errors are posted to the UI thread.
 */
final class LoadPlaylistTask implements Runnable {
  final AudioListLoader owner;
  final String query;
  final long offset;

  LoadPlaylistTask(AudioListLoader owner, String query, long offset) {
    this.owner = owner;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void run() {
    // IOException leads to the ERROR-state footer, NullPointerException to the authorization
    // toast, and anything else to the get-error toast; the specific catches must stay ahead of
    // Exception.
    try {
      ArrayList list = owner.service.searchAudios(query, offset);
      owner.activity.runOnUiThread(new ApplyPlaylistRunnable(this, list));
    } catch (IOException ex) {
      owner.activity.runOnUiThread(new PlaylistNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      owner.activity.runOnUiThread(new PlaylistAuthErrorRunnable(this));
    } catch (Exception ex) {
      owner.activity.runOnUiThread(new PlaylistGetErrorRunnable(this));
    }
  }
}
