/*
 * Adapts a list of group items to rows, showing only the subset the filter last published.
 * getCount, getItem and getView all read visibleItems, never items, so rows appear only once a
 * filter result has been published. Each new row gets a holder for its name and image views and a
 * click listener. Each bind tags the name view with its group, and the click listener reads that
 * tag.
 */
package me.vk.mvplayer.ui.table.group;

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

/**
 * 
 * Filterable adapter for group items
 *  
 */

public final class GroupAdapter extends ArrayAdapter<Object> implements Filterable {

	private static final String logTag = GroupAdapter.class.getSimpleName();
	/**
	 * After an empty filter, visibleItems is the caller's list itself, so later additions to items
	 * show up on refresh; after a non-empty filter it is a separate list of matches, and additions
	 * stay hidden until the next filter.
	 */
	List items = null, visibleItems = null;
	private GroupFilter filter = new GroupFilter(this);
	
	public GroupAdapter(Context context, ArrayList<GroupItem> items) {
		super(context, 0);
		this.items  = items;
		visibleItems = new ArrayList<GroupItem>();
		// Filtering runs asynchronously, so visibleItems stays empty and no rows show until this
		// result is published.
		filter.filter(""); // ALL
	}

	private GroupItem getGroupItem(int position) {
		return (GroupItem) visibleItems.get(position);
	}
	
	@Override
	public final int getCount() {
		return visibleItems.size();
	}
	
	@Override
	public final Filter getFilter() {
		return filter;
	}
	
	@Override
	public final Object getItem(int position) {
		return getGroupItem(position);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView != null) {
			view = convertView;
			// A recycled row keeps the holder stored at inflation, which saves repeating the view
			// lookups.
			holder = (ViewHolder) view.getTag();
		} else {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			view = inflater.inflate(R.layout.group_view, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.imageImageView);
			holder.nameView = (TextView) view.findViewById(R.id.nameTextView);
			view.setOnClickListener(new GroupClickListener(this));
			view.setTag(holder);
		}
		GroupItem group = getGroupItem(position);
		group.setData(view);
		String name = group.getGroup().name;
		holder.nameView.setText(name);
		// The click listener finds the group through this tag, so it is set on every bind, because
		// a recycled row may now show a different group.
		holder.nameView.setTag(group);
		String url = group.getGroup().photo;
		// A picture is loaded only when the group has a URL; otherwise a recycled row drops the
		// earlier group's picture and its pending load.
		if (url != null) {
			Picasso.with(getContext()).load(url).transform(new CircleTransformation()).into(holder.imageView);
		} else {
			Picasso.with(getContext()).cancelRequest(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}
		return view;
	}
	
    @Override public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
    }
	
}
