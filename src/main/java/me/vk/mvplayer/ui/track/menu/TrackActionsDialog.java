package me.vk.mvplayer.ui.track.menu;

import android.app.AlertDialog;
import android.content.Context;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;

/**
 * Builds the per-track context menu. The item set depends on the download state, and each set is
 * paired with the listener whose which-indices match its order.
 */
public final class TrackActionsDialog {

	private final Context context;
	
	final MediaItem track;
	
	final DownloadState state;
	
	/**
	 * The track's id when it is in the user's own list, so the menu offers to remove it. Compared
	 * with the track id when the menu is built and again on click. Zero means no match unless a
	 * track's id is also zero.
	 */
	long ownTrackId = 0l;
	
	/**
	 * Null is allowed. Clicks then only close the dialog.
	 */
	TrackActionListener listener = null;


	public TrackActionsDialog(final Context context, 
	                          final MediaItem track, final DownloadState state) {
		this.context = context;
		
		this.track = track;
		this.state = state;
	}


	public void show() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// A null artist drops the "artist - " prefix. A null title still shows as the text "null".
		String title = track.artist == null
		                ? track.title 
		                : track.artist + " - " + track.title;
		
		builder.setTitle(title).setIcon(R.drawable.ic_note).setCancelable(true);

        final long trackId = track.id;

		String playItem = context.getString(R.string.play);
		String searchItem = context.getString(R.string.audio_search_by_author);
		// The label is chosen once at show time. The click listener re-reads ownTrackId, so a later
		// setOwnTrackId can make the action differ from the label shown.
		String listItem = ownTrackId == trackId
		               ? context.getString(R.string.delete_from_list)
		               : context.getString(R.string.add_to_list);
		String infoItem = context.getString(R.string.info);
		String deleteItem = context.getString(R.string.delete);
		String downloadItem = context.getString(R.string.download);
		
		// The first four items keep indices 0–3 in every case, so listeners can share that
		// handling. Only index 4 differs: download for DEFAULT, delete for DOWNLOADED, absent
		// otherwise. Reordering any array means updating its listener.
		switch (state) {
			
			case DEFAULT:
				builder.setItems(new String[] { playItem, searchItem, listItem, infoItem, downloadItem }, 
				                 new DefaultActionListener(this, trackId));
				break;
				
			case DOWNLOADED:
				builder.setItems(new String[] { playItem, searchItem, listItem, infoItem, deleteItem }, 
				                 new DownloadedActionListener(this, trackId));
				break;
				
			default:
				builder.setItems(new String[] { playItem, searchItem, listItem, infoItem }, 
				                 new BasicActionListener(this, trackId));
				break;
		}

		builder.create().show();
	}
    
    /**
     * Call before show(), or the list item label uses the old value.
     */
    public void setOwnTrackId(long ownTrackId) {
        this.ownTrackId = ownTrackId;
    }
    
	public void setListener(TrackActionListener listener) {
		this.listener = listener;
	}
	
}
