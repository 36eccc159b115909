/*
 * Runnable posted by BitrateCallback that writes a new bitrate into a row view's bitrate text.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.TextView;

import me.vk.mvplayer.R;

final class BitrateUpdater implements Runnable {
    
    final BitrateCallback owner;
    
    final View view;
    
    final int bitrate;
    
    BitrateUpdater(BitrateCallback owner, View view, int bitrate) {
        this.owner = owner;
        this.view = view;
        this.bitrate = bitrate;
    }
    
    @Override
    public void run() {
        TextView textView = (TextView) view.findViewById(R.id.bitrateTextView);
        // Zero hides the text as getView does, and any other value is shown as plain digits, for
        // example 128 as "128".
        if (bitrate == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + bitrate);
        }
    }
    
}
