/*
 * Shows video rows from a filtered list, inflating video_view once per row and recycling it with a
 * VideoViewHolder tag. The full list stays as items; VideoListFilter replaces filtered, which
 * getCount, getItem and getView read. Each bind stores the row on its item and gives the item
 * size, state and progress listeners, which then update that row directly as downloads move.
 * applyRowState styles a row by DownloadState, both here and in VideoStatusListener.
 */
package me.vk.mvplayer.ui.table.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.time.TimeFormat;

public final class VideoListAdapter extends ArrayAdapter implements Filterable {
    private static final String TAG = VideoListAdapter.class.getName();

    /**
     * Same list object that VideoListView adds to and clears.
     */
    List items = null;
    /**
     * Rows shown: the items list itself when no term is set, otherwise a snapshot of the matches.
     */
    List filtered = null;
    private VideoListFilter filter = new VideoListFilter(this);

    public VideoListAdapter(Context context, ArrayList<VideoItem> items) {
        super(context, 0);

        this.items = items;
        this.filtered = new ArrayList<VideoItem>();

        // Filtering is asynchronous, so no rows show until the first result is published.
        filter.filter("");
    }

    private VideoItem getVideo(int position) {
        return (VideoItem) filtered.get(position);
    }

    /**
     * Static so that VideoStatusListener can restyle a bound row when its state changes, without a
     * full rebind.
     */
    public static void applyRowState(View view, DownloadState rowState) {
        LinearLayout progressLayout = (LinearLayout) view.findViewById(R.id.downloadProgressLayout);

        switch (rowState) {
            case DEFAULT:
                progressLayout.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.video_row_default_selector);
                break;
            // IN_QUERY and IN_PROCESS_QUERY change only the background and leave the progress
            // layout's visibility as it was.
            case IN_QUERY:
                view.setBackgroundResource(R.drawable.video_row_inquery_selector);
                break;
            case IN_PROCESS_QUERY:
                view.setBackgroundResource(R.drawable.video_row_inprocess_selector);
                break;
            case IN_PROCESS:
                progressLayout.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.video_row_inprocess_selector);
                break;
            case DOWNLOADED:
                progressLayout.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.video_row_downloaded_selector);
                break;
        }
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
        return getVideo(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        VideoViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.video_view, parent, false);

            // configure view holder
            viewHolder = new VideoViewHolder();
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.imageImageView);
            viewHolder.titleText = (TextView) view.findViewById(R.id.titleTextView);
            viewHolder.descriptionText = (TextView) view.findViewById(R.id.descriptionTextView);
            viewHolder.durationText = (TextView) view.findViewById(R.id.durationTextView);
            viewHolder.sizeText = (TextView) view.findViewById(R.id.sizeTextView);
            viewHolder.playButton = (ImageButton) view.findViewById(R.id.playButton);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);

            // These row listeners are added only on inflation; they read the item from the play
            // button's tag at click time, so they follow the row's current item.
            view.setOnLongClickListener(new VideoLongClickListener(this));
            view.setOnClickListener(new VideoClickListener(this));

            // Same view as viewHolder.playButton, so play clicks read the item set on it below.
            ImageButton playButton = (ImageButton)view.findViewById(R.id.playButton);
            // A click on the button goes to this listener rather than to the row's click listener.
            playButton.setOnClickListener(new VideoPlayClickListener(this));

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        // set the data
        VideoItem item = getVideo(position);
        // Binds this view to the item; the size, state and progress listeners set next cast
        // getData back to this view to update it.
        item.setData(view);

        // setting listener for size updates
        item.setOnSizeListener(new VideoSizeUpdater(this));

        // state listener
        item.setOnStateListener(new VideoStatusListener(this));

        // progress listener
        item.setOnPositionListener(new VideoProgressListener(this));

        String title = item.getVideo().title;
        viewHolder.titleText.setText(title);

        String description = item.getVideo().description;
        viewHolder.descriptionText.setText(description);

        long duration = item.getVideo().duration;
        // Visibility is set in both branches because a recycled row keeps the previous item's
        // setting; a zero duration hides the field.
        if (duration == 0) {
            viewHolder.durationText.setVisibility(View.GONE);
        } else {
            viewHolder.durationText.setVisibility(View.VISIBLE);
            viewHolder.durationText.setText(TimeFormat.format(duration));
        }

        int size = item.getVideo().size;
        if (size == 0) {
            viewHolder.sizeText.setVisibility(View.GONE);
        } else {
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            // Shown as the raw number, so 2048 appears as "2048".
            viewHolder.sizeText.setText(String.valueOf(size));
        }

        // Restores the item's own progress so that a recycled bar does not show the previous
        // item's progress.
        viewHolder.progressBar.setProgress(item.getPosition());

        DownloadState rowState = item.getState();
        applyRowState(view, rowState);

        // All three click listeners read the item from this tag.
        viewHolder.playButton.setTag(item);

        // Picasso cancels any earlier load into the same ImageView, so a recycled row does not
        // receive the previous item's thumbnail.
        Picasso.with(getContext())
            .load(item.getVideo().image)
            .into(viewHolder.thumbnail);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
