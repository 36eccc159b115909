package me.vk.mvplayer;

import android.app.SearchManager;
import android.database.Cursor;

final class SuggestionClickListener implements android.support.v7.widget.ci {

  final MainActivity activity;

  SuggestionClickListener(final MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Reads the text column of the tapped suggestion.
   */
  @Override
  public final boolean a(final int position) {
            /* get suggestion */
    final Cursor
        cursor =
        (Cursor) activity.searchView.getSuggestionsAdapter().getItem(position);
    final String query = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
    // Passing true submits the query, which runs the same path as a typed search.
    activity.searchView.setQuery(query, true);
    return true;
  }
}
