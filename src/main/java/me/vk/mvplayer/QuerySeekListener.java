/*
 * Click handler that calls loadSearchResults with the stored query at exactly the stored offset,
 * with none of the 30-step that QueryForwardSeek30Listener adds.
 */
package me.vk.mvplayer;

import android.view.View;

final class QuerySeekListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final String query;
  final long offset;

  QuerySeekListener(VideoListController controller, String query, long offset)
  {
    this.controller = controller;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadSearchResults(this.query, this.offset);
  }
}
