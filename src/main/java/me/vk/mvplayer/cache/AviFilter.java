package me.vk.mvplayer.cache;

import java.io.File;
import java.io.FilenameFilter;

final class AviFilter implements FilenameFilter {

	/**
	 * Matches names ending in "avi", or in "mp4" or "flv" as DownloadTask2 saves them,
	 * case-sensitive, with no dot required.
	 */
	public final String[] extensions = {"avi", "mp4", "flv"};

	@Override
	public final boolean accept( File dir, String name ) {

		boolean ret = false;

		for( String extension : extensions ) {
			if( name.endsWith( extension ) ) {
				ret = true;
				break;
			}
		}

		return ret;
	}
}
