/*
 * Filters the adapter's rows by a text query. performFiltering builds the matching list off the UI
 * thread, and publishResults puts it into the adapter's filteredItems and redraws the list.
 */
package me.vk.mvplayer.ui.table.audio;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AudioFilter extends Filter {
    
    final AudioAdapter adapter;
    
    AudioFilter(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    protected FilterResults performFiltering(CharSequence text) {
        FilterResults results = new FilterResults();
        // Null or empty text skips matching and returns the adapter's own items list, not a copy,
        // so filteredItems then shares it.
        if (text != null && text.length() > 0) {
            List filteredRows = new ArrayList();
            for (AudioItem item : (List<AudioItem>) adapter.items) {
                // The query has all whitespace removed and is lowercased with an English locale.
                // For example, "My Song" becomes "mysong", which must appear as a substring of
                // item.toString().
                String value = text.toString().replaceAll("\\s", "").toLowerCase(new Locale("en"));
                if (item.toString().contains(value))
                    filteredRows.add(item);
            }
            results.count = filteredRows.size();
            results.values = filteredRows;
        } else {
            synchronized (this) {
                results.count = adapter.items.size();
                results.values = adapter.items;
            }
        }
        return results;
    }
    
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        
        // Results are applied only when they carry a list, so a null result keeps the current rows
        // on screen.
        if (results != null && results.values != null) {
            adapter.filteredItems = (ArrayList) results.values;
            adapter.notifyDataSetChanged();
        }
    }
    
}
