/*
 * Shows a non-cancellable dialog listing a track's artist, title, duration, size and bitrate as
 * HTML-formatted lines. Each line pairs a bold label with a value. Zero or null values fall back
 * to the unknown string, except the title, which is always shown. Free text is HTML-escaped before
 * Html.fromHtml parses the whole message. The only way out is the OK button, handled by
 * InfoDialogClickListener.
 */
package me.vk.mvplayer.ui.track.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.R;
import me.vk.mvplayer.time.TimeFormat;

public final class TrackInfoDialog {

	private final Context context;
	private final MediaItem track;


	public TrackInfoDialog(final Context context, final MediaItem track) {
		this.context = context;
		this.track = track;
	}


	public void show() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(R.string.info);
		builder.setIcon(R.drawable.ic_note);
		// Because the dialog is not cancellable, the back key and outside taps do not close it, so
		// the OK button must remain.
		builder.setCancelable(false);
		
        String artist = track.artist;
        String artistInfo = "<b>" + context.getString(R.string.artist) + "</b>: ";
        // A null artist shows the unknown label; otherwise the artist is escaped so characters
        // like < appear literally.
        artistInfo = artist == null ? artistInfo + " " + context.getString(R.string.unknown) : artistInfo + " " + TextUtils.htmlEncode(artist);
		
		String title = track.title;
		// String.valueOf keeps a null title from throwing, so it is displayed as the text null.
		String titleInfo = "<b>" + context.getString(R.string.title) + "</b>: " + TextUtils.htmlEncode(String.valueOf(title));
		
        long duration = track.duration;
        String durationInfo = "<b>" + context.getString(R.string.duration) + "</b>: ";
        // A duration of zero counts as unknown, and any other value is formatted by TimeFormat.
        durationInfo = duration == 0 ? durationInfo + " " + context.getString(R.string.unknown) : durationInfo + " " + TimeFormat.format(duration);

        int size = track.size;
		String sizeInfo = "<b>" + context.getString(R.string.size) + "</b>: ";
		// Bytes become megabytes with two decimals. For example, 5242880 / 1048576 gives 5.00,
		// followed by the megabytes label. String.format uses the default locale, so the decimal
		// separator may be a comma.
		sizeInfo = size == 0 ? sizeInfo + " " + context.getString(R.string.unknown) : sizeInfo + " " + String.format("%.2f", size / (1024f * 1024f)) + " " + context.getString(R.string.megabytes);

        int bitrate = track.bitrate;
        String bitrateInfo = "<b>" + context.getString(R.string.bitrate) + "</b>: ";
        // The bitrate is shown as a plain number with no unit, and zero counts as unknown.
        bitrateInfo = bitrate == 0 ? bitrateInfo + " " + context.getString(R.string.unknown) : bitrateInfo + " " + bitrate;

		String htmlText = artistInfo + "<br>" + 
		                  titleInfo + "<br>" + 
		                  durationInfo + "<br>" + 
		                  sizeInfo + "<br>" + 
		                  bitrateInfo;
		
		// Artist and title are escaped, so only the labels' tags are parsed as markup.
		builder.setMessage(Html.fromHtml(htmlText));
	
		builder.setPositiveButton(R.string.ok, new InfoDialogClickListener(this));
		
		builder.create().show();
	}
	
}
