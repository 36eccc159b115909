/*
 * Handles search input for the main activity's audio and video lists. Typing filters the current
 * list locally and offers matching history entries as suggestions. Submitting clears the local
 * filter, runs a search for the query and stores the query in search history. Both callbacks
 * return true, which marks the event as handled.
 */
package me.vk.mvplayer;

import android.database.Cursor;
import android.widget.SearchView;
import android.widget.Toast;

import me.vk.mvplayer.history.SearchHistory;

final class SearchQueryListener implements SearchView.OnQueryTextListener {

  final MainActivity activity;

  SearchQueryListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onQueryTextSubmit(final String query) {
    activity.searchQuery = "";
    switch (activity.dataType) {
      case AUDIO:
        activity.audioListView.filterAudios("");
        activity.audioListLoader.searchAudios(query);
        break;
      case VIDEO:
        activity.videoListView.filterVideos("");
        activity.videoListController.showSearchResults(query);
        break;
      default:
        break;
    }
    // A return of -1 from addRequest counts as a failed insert, and the toast quotes the query.
    if (SearchHistory.
        getInstance(activity.getApplicationContext()).
        addRequest(query) == -1) {
      Toast.makeText(
          activity.getApplicationContext(),
          activity.getResources().
              getString(R.string.searchhistorydb_insert_error) +
              ": \"" + query + "\"",
          Toast.LENGTH_LONG).show();
    }
    return true;
  }

  @Override
  public final boolean onQueryTextChange(final String query) {
    // An empty query turns search off only if it was on. Every other case turns it on, including
    // empty text while search is already off.
    if (activity.searchActive && query.length() == 0) {
      activity.searchActive = false;
    } else {
      activity.searchActive = true;
    }
    activity.searchQuery = query;
    switch (activity.dataType) {
      case AUDIO:
        activity.audioListView.filterAudios(activity.searchQuery);
        break;
      case VIDEO:
        activity.videoListView.filterVideos(activity.searchQuery);
        break;
      default:
        break;
    }
    final Cursor cursor = SearchHistory.
        getInstance(activity.getApplicationContext()).
        searchRequests(query);
    // A cursor with rows replaces the suggestions. An empty cursor is closed here because nothing
    // else takes it, and the old suggestions stay shown.
    if (cursor != null &&
        !cursor.isClosed() &&
        cursor.getCount() > 0) {
      activity.suggestionsAdapter.changeCursor(cursor);
      activity.suggestionsAdapter.notifyDataSetChanged();
    } else if (cursor != null) {
      cursor.close();
    }
    return true;
  }
}
