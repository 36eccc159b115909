/*
 * LoadQueryResultRunnable sets this as the loader view's more-listener. A click calls
 * loadSearchResults with the stored query at the offset plus 30, so offset 60 requests 90.
 */
package me.vk.mvplayer;

import android.view.View;

/**
 * More-button click handler that moves the search 30 results forward.
 */
final class QueryForwardSeek30Listener
  implements View.OnClickListener
{
  final VideoListController controller;
  final String query;
  final long offset;

  QueryForwardSeek30Listener(VideoListController controller, String query, long offset)
  {
    this.controller = controller;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadSearchResults(this.query, 30L + this.offset);
  }
}
