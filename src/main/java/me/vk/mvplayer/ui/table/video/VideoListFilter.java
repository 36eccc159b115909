/*
 * Narrows the adapter's videos to those whose toString contains the typed text. Android's Filter
 * runs performFiltering asynchronously and then passes its result to publishResults, which swaps
 * the adapter's shown list and redraws.
 */
package me.vk.mvplayer.ui.table.video;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class VideoListFilter extends Filter {
    final VideoListAdapter adapter;

    VideoListFilter(VideoListAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
        FilterResults results = new FilterResults();

        if (filter != null && filter.length() > 0) {
            ArrayList<VideoItem> filtered = new ArrayList<VideoItem>();

            // Whitespace is removed and case is folded with a fixed English locale, so "My Clip"
            // searches for "myclip".
            String term = filter.toString().replaceAll("\\s", "").toLowerCase(new Locale("en"));

            for (VideoItem video : (List <VideoItem>) adapter.items) {
                if (video.toString().contains(term)) {
                    filtered.add(video);
                }
            }

            results.count = filtered.size();
            results.values = filtered;
        } else {
            synchronized (this) {
                results.count = adapter.items.size();
                // With no term, the items list itself is published, so later additions show
                // without refiltering; a term yields a snapshot instead.
                results.values = adapter.items;
            }
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence filter, FilterResults results) {
        if (results != null && results.values != null) {
            adapter.filtered = (ArrayList) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
