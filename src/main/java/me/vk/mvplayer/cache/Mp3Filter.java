/*
 * Accepts file names ending in "mp3", case-sensitive and with no dot required, for FileCache's
 * audio directory scan.
 */
package me.vk.mvplayer.cache;

import java.io.File;
import java.io.FilenameFilter;

final class Mp3Filter implements FilenameFilter {

	public final String[] extensions = {"mp3"};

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
