/*
 * Narrows the adapter's users to those whose search key contains the typed text. Android's Filter
 * runs performFiltering asynchronously and passes its result to publishResults, which swaps the
 * adapter's shown list and redraws.
 */
package me.vk.mvplayer.ui.table.user;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class UserListFilter extends Filter {
    final UserListAdapter adapter;

    UserListFilter(UserListAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
        FilterResults results = new FilterResults();

        if (filter != null && filter.length() > 0) {
            ArrayList<UserItem> filtered = new ArrayList<UserItem>();

            // Normalized like UserItem.toString: "Ab c" becomes "abc", which matches the key
            // "abcdef".
            String term = filter.toString().replaceAll("\\s", "").toLowerCase(new Locale("en"));

            for (UserItem user : (List <UserItem>) adapter.items) {
                if (user.toString().contains(term)) {
                    filtered.add(user);
                }
            }

            results.count = filtered.size();
            results.values = filtered;
        } else {
            synchronized (this) {
                results.count = adapter.items.size();
                // An empty or null term publishes the items list itself, so users added later
                // appear without refiltering; a non-empty term yields a snapshot that misses later
                // additions until it is filtered again.
                results.values = adapter.items;
            }
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence filter, FilterResults results) {
        if (results.values != null) {
            adapter.filtered = (ArrayList) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
