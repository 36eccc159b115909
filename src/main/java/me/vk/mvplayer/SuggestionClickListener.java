/*
 * Turns a tapped search suggestion into a submitted query. The adapter item at the tapped position
 * is a cursor row, and its first suggestion text column becomes the search view's query.
 */
package me.vk.mvplayer;

import android.app.SearchManager;
import android.database.Cursor;
import android.widget.SearchView;

final class SuggestionClickListener implements SearchView.OnSuggestionListener {

  final MainActivity activity;

  SuggestionClickListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onSuggestionClick(final int position) {
            /* get suggestion */
    final Cursor
        cursor =
        (Cursor) activity.searchView.getSuggestionsAdapter().getItem(position);
    final String query = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
    // Passing true submits the query, as if the user had pressed search.
    activity.searchView.setQuery(query, true);
    return true;
  }

  /**
   * Moving the selection over a suggestion is left to the search view.
   */
  @Override
  public final boolean onSuggestionSelect(final int position) {
    return false;
  }
}
