/*
 * Worker-thread half of the own-audios load. It passes itself to the UI-thread runnables, which
 * read owner and offset back from it. Either ApplyCatalogRunnable or one of three Catalog error
 * runnables finishes the work.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background fetch of the user's own audios from an offset; results go to the UI thread.
 */
final class LoadCatalogTask implements Runnable {
  final AudioListLoader owner;
  final long offset;

  LoadCatalogTask(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void run() {
    // IOException is caught before the broad Exception, so network failures reach the ERROR-state
    // handler; a NullPointerException becomes an authorization toast.
    try {
      ArrayList list = owner.service.getOwnAudios(offset);
      owner.activity.runOnUiThread(new ApplyCatalogRunnable(this, list));
    } catch (IOException ex) {
      owner.activity.runOnUiThread(new CatalogNetworkErrorRunnable(this));
    } catch (NullPointerException ex) {
      owner.activity.runOnUiThread(new CatalogAuthErrorRunnable(this));
    } catch (Exception ex) {
      owner.activity.runOnUiThread(new CatalogGetErrorRunnable(this));
    }
  }
}
