/*
 * Binds audio rows to list row views and filters them. getView inflates or reuses a row view and
 * binds it to its AudioItem. It gives the item fresh callbacks and draws the text, the progress
 * and the download and playback state. AudioFilter replaces filteredItems, the list that getCount
 * and getItem read, while items holds every row. Listeners attached once per inflated view find
 * the current row through the tags getView sets at its end, and the row callbacks update the bound
 * view directly between full redraws.
 */
package me.vk.mvplayer.ui.table.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;
import me.vk.mvplayer.time.TimeFormat;

public final class AudioAdapter extends ArrayAdapter implements Filterable {
    
    private static final String TAG = AudioAdapter.class.getSimpleName();
    
    /**
     * All rows. The constructor keeps the caller's list rather than copying it, so rows the caller
     * adds later are seen here.
     */
    List items = null;
    /**
     * The rows currently shown. Every position given to getItem, getView and getRowAt indexes this
     * list, not items.
     */
    List filteredItems = null;
    
    private AudioFilter filter = new AudioFilter(this);
    
    public AudioAdapter(Context context, ArrayList items) {
        // The layout id is 0 because getView inflates its own layout. getCount and getItem are
        // overridden to read filteredItems instead of the superclass's storage.
        super(context, 0);
        this.items = items;
        this.filteredItems = new ArrayList();
        // Filtering runs asynchronously, so filteredItems stays empty and getCount returns 0 until
        // publishResults runs. With empty text it then points at the same list as items, so rows
        // added later show without refiltering. After a non-empty query, new rows appear only on
        // the next filter call.
        filter.filter("");
    }
    
    @Override
    public Filter getFilter() {
        return filter;
    }
    
    @Override
    public Object getItem(int position) {
        return getRowAt(position);
    }
    
    @Override
    public int getCount() {
        return filteredItems.size();
    }
    
    private AudioItem getRowAt(int position) {
        return (AudioItem) filteredItems.get(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        ViewHolder holder = null;
        
        // A null convertView means there is no view to recycle. One is inflated, its children are
        // cached in a ViewHolder and its listeners are attached once. A recycled view keeps its
        // holder in its tag and keeps its listeners.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.audio_view, parent, false);
            
            holder = new ViewHolder();
            holder.artistView = (TextView) view.findViewById(R.id.artistTextView);
            holder.titleView = (TextView) view.findViewById(R.id.titleTextView);
            holder.durationView = (TextView) view.findViewById(R.id.durationTextView);
            holder.bitrateView = (TextView) view.findViewById(R.id.bitrateTextView);
            holder.playButton = (ImageButton) view.findViewById(R.id.playButton);
            holder.downloadProgressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);
            holder.playSeekBar = (SeekBar) view.findViewById(R.id.playSeekBar);
            
            // Row click and long click go to PlayClickListener and PlayLongClickListener, and the
            // play button goes to ActionClickListener. Releasing the seek bar goes to
            // SeekBarListener. Each of them finds its AudioItem through the tags set at the end of
            // getView.
            view.setOnLongClickListener(new PlayLongClickListener(this));
            view.setOnClickListener(new PlayClickListener(this));
            
            ImageButton action = (ImageButton) view.findViewById(R.id.playButton);
            action.setOnClickListener(new ActionClickListener(this));
            
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.playSeekBar);
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        // Each bind stores this view on the row and gives the row new callback objects. Later
        // bitrate, state, progress, mode and level events from the row then update this view.
        AudioItem row = getRowAt(position);
        row.setData(view);
        row.setBitrateListener(new BitrateCallback(this));
        row.setStateListener(new StateChangeCallback(this));
        row.setPositionListener(new DownloadProgressCallback(this));
        row.setModeListener(new PlayProgressCallback(this));
        row.setLevelListener(new SeekProgressCallback(this));
        
        // artist
        String artist = row.getAudio().artist;
        // A null artist hides the field instead of leaving a blank line. Each branch sets
        // visibility explicitly because a recycled view may carry the previous row's setting.
        if (artist == null) {
            holder.artistView.setVisibility(View.GONE);
        } else {
            holder.artistView.setVisibility(View.VISIBLE);
            holder.artistView.setText(artist);
        }
        
        // title
        String title = row.getAudio().title;
        holder.titleView.setText(title);
        
        // duration
        long duration = row.getAudio().duration;
        // A zero duration or bitrate hides its field. For example, a bitrate of 320 shows as
        // "320", while 0 hides the text.
        if (duration == 0) {
            holder.durationView.setVisibility(View.GONE);
        } else {
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(TimeFormat.format(duration));
        }
        
        // bitrate
        int bitrate = row.getAudio().bitrate;
        if (bitrate == 0) {
            holder.bitrateView.setVisibility(View.GONE);
        } else {
            holder.bitrateView.setVisibility(View.VISIBLE);
            holder.bitrateView.setText(String.valueOf(bitrate));
        }
        
        // The download, play and buffer levels are read from the row, so a recycled view shows
        // this row's values rather than the previous row's.
        holder.downloadProgressBar.setProgress(row.getPosition());
        
        holder.playSeekBar.setProgress(row.getLevel());
        
        holder.playSeekBar.setSecondaryProgress(row.getBufferLevel());
        
        // download state
        DownloadState state = row.getState();
        LinearLayout downloadLayout = (LinearLayout) view.findViewById(R.id.downloadProgressLayout);
        
        // The download state picks the row background. DEFAULT and DOWNLOADED hide the download
        // progress layout and IN_PROCESS shows it. IN_QUERY and IN_PROCESS_QUERY leave its
        // visibility as the view already had it.
        switch (state) {
            case DEFAULT:
                downloadLayout.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.audio_row_default_selector);
                break;
            case IN_QUERY:
                view.setBackgroundResource(R.drawable.audio_row_inquery_selector);
                break;
            case IN_PROCESS_QUERY:
                view.setBackgroundResource(R.drawable.audio_row_inprocess_selector);
                break;
            case IN_PROCESS:
                downloadLayout.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.audio_row_inprocess_selector);
                break;
            case DOWNLOADED:
                downloadLayout.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.audio_row_downloaded_selector);
                break;
            default:
                break;
        }
        
        // playing state
        int mode = row.getMode();
        LinearLayout playLayout = (LinearLayout) view.findViewById(R.id.playProgressLayout);
        ProgressBar playPrepare = (ProgressBar) view.findViewById(R.id.playPrepare);
        
        // The playback mode decides which of the progress layout, play button and preparing
        // spinner are shown. PREPARING swaps the button for the spinner and leaves the progress
        // layout as it was.
        switch (mode) {
            case PlaybackMode.STOPPED:
                playLayout.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                playPrepare.setVisibility(View.GONE);
                // Within a mode only DOWNLOADED picks the downloaded-style image, and the other
                // four states share the default one. PLAYING shows a pause image, while STOPPED
                // and PAUSED show a play image.
                switch (state) {
                    case DEFAULT:
                    case IN_QUERY:
                    case IN_PROCESS_QUERY:
                    case IN_PROCESS:
                        holder.playButton.setImageResource(R.drawable.play_default_button_selector);
                        break;
                    case DOWNLOADED:
                        holder.playButton.setImageResource(R.drawable.play_downloaded_button_selector);
                        break;
                }
                break;
            case PlaybackMode.PREPARING:
                holder.playButton.setVisibility(View.GONE);
                playPrepare.setVisibility(View.VISIBLE);
                break;
            case PlaybackMode.PLAYING:
                playLayout.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.VISIBLE);
                playPrepare.setVisibility(View.GONE);
                switch (state) {
                    case DEFAULT:
                    case IN_QUERY:
                    case IN_PROCESS_QUERY:
                    case IN_PROCESS:
                        holder.playButton.setImageResource(R.drawable.pause_default_button_selector);
                        break;
                    case DOWNLOADED:
                        holder.playButton.setImageResource(R.drawable.pause_downloaded_button_selector);
                        break;
                }
                break;
            case PlaybackMode.PAUSED:
                playLayout.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.VISIBLE);
                playPrepare.setVisibility(View.GONE);
                switch (state) {
                    case DEFAULT:
                    case IN_QUERY:
                    case IN_PROCESS_QUERY:
                    case IN_PROCESS:
                        holder.playButton.setImageResource(R.drawable.play_default_button_selector);
                        break;
                    case DOWNLOADED:
                        holder.playButton.setImageResource(R.drawable.play_downloaded_button_selector);
                        break;
                }
                break;
            default:
                break;
        }
        // The tags are reset on every bind, so the listeners on a recycled view act on the row now
        // shown.
        holder.playButton.setTag(row);
        holder.playSeekBar.setTag(row);
        return view;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
}
