/*
 * Shows user rows from a filtered list in a list view. The full list passed in stays as items;
 * UserListFilter replaces filtered with its matches, and getCount, getItem and getView read only
 * filtered. Each row is inflated from user_view once and then recycled, with a UserViewHolder in
 * its tag so later binds skip the view lookups.
 */
package me.vk.mvplayer.ui.table.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.vk.mvplayer.R;
import me.vk.mvplayer.ui.table.CircleTransformation;

public final class UserListAdapter extends ArrayAdapter implements Filterable {
    private static final String   TAG          = UserListAdapter.class.getName();

    /**
     * Same list object that UserListView adds to and clears; the filter reads it.
     */
    List                          items        = null;
    /**
     * Rows currently shown: either the items list itself when the filter is empty, or a snapshot
     * of the matches.
     */
    List                          filtered     = null;
    private UserListFilter        filter       = new UserListFilter(this);

    public UserListAdapter(Context context, ArrayList<UserItem> items) {
        // Resource 0 is never inflated, since getView is overridden and inflates user_view itself.
        super(context, 0);

        this.items = items;
        this.filtered = new ArrayList<UserItem>();

        // Filtering runs asynchronously, so until results are published filtered is empty and
        // getCount returns 0.
        filter.filter("");
    }

    private UserItem getUser(int position) {
        return (UserItem) filtered.get(position);
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        UserViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.user_view, parent, false);

            // configure view holder
            viewHolder = new UserViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.imageImageView);
            viewHolder.info = (TextView) view.findViewById(R.id.infoTextView);

            // Added only to newly inflated views; recycled rows keep this listener, which reads
            // the current item from the tag set below.
            view.setOnClickListener(new UserItemClickListener(this));

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (UserViewHolder) convertView.getTag();
        }

        // set the data
        UserItem item = getUser(position);
        item.setData(view);

        String info = item.getUser().firstName + " " + item.getUser().lastName;
        viewHolder.info.setText(info);
        // Read by UserItemClickListener to find the tapped row's item.
        viewHolder.info.setTag(item);

        // The icon is loaded only when photo is set; otherwise a recycled row drops the previous
        // user's image and its pending load.
        if (item.getUser().photo != null) {
            Picasso.with(getContext())
                .load(item.getUser().photo)
                .transform(new CircleTransformation())
                .into(viewHolder.icon);
        } else {
            Picasso.with(getContext()).cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageDrawable(null);
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
