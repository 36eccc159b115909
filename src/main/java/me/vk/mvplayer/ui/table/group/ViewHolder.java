package me.vk.mvplayer.ui.table.group;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of a group row
 */

final class ViewHolder {
	
	public TextView nameView;
	public ImageView imageView;
	
}
