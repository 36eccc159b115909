package me.vk.mvplayer;

import android.view.View;

/**
 * Click handler that reruns loadSearchResults with the same query and offset.
 */
final class QuerySeekListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final String query;
  final long offset;

  QuerySeekListener(VideoListController paramVideoListController, String paramString, long paramLong)
  {
    this.controller = paramVideoListController;
    this.query = paramString;
    this.offset = paramLong;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.controller.loadSearchResults(this.query, this.offset);
  }
}
