/*
 * Builds in-memory lists of the audio and video files found in the app's configured media
 * directories, and deletes those files. getAudioCache and getVideoCache scan the directory path
 * from AppPreferences through a filename filter. They wrap each match in an entry marked
 * DOWNLOADED and collect them into a list. The delete and clear methods remove files, then
 * broadcast a media-scanner intent with each file's URI so the system media index is rescanned. A
 * directory that cannot be listed is reported as MediaFileNotFoundException rather than as an
 * empty list.
 */
package me.vk.mvplayer.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import me.vk.mvplayer.AppPreferences;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.data.media.video.VideoList;

public final class FileCache {

	private static final String TAG = FileCache.class.getName();

	public static AudioList getAudioCache( Context context ) throws MediaFileNotFoundException {

		AudioList cache = new AudioList();
		File[]    files = listMp3Files( AppPreferences.getAudioDirectory( context ) );

		for( File file : files ) {

			AudioEntry audioEntry = new AudioEntry( file );
			// Files found on disk are already local, so every entry starts out DOWNLOADED.
			audioEntry.setState( DownloadState.DOWNLOADED );
			cache.add( audioEntry );
		}

		return cache;
	}

	public static void deleteAudio(AudioEntry audioEntry, Context context) throws FileNotFoundException {

		File audioFile = new File( audioEntry.getPath() );

		if( !audioFile.exists() ) {

			// A missing file is reported before anything is deleted or broadcast.
			throw new FileNotFoundException("File( audioCache.getFileAbsolutePath() ) == NULL");
		}

		// The URI is built only from the path, so it can still be broadcast after the file is
		// gone.
		Uri fileUri = Uri.fromFile(audioFile);
		// delete() returns false on failure; the broadcast below is sent either way.
		audioFile.delete();

		context.sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri ) );
	}

	private static File[] listMp3Files(String path) throws MediaFileNotFoundException {

		File dir = new File( path );

		File[] files = dir.listFiles( new Mp3Filter() );

		// listFiles gives null when the path is not a readable directory, but an empty array for
		// an empty directory, so callers then get an empty list, not an exception.
		if( files == null ) {

			throw new MediaFileNotFoundException("path.listFiles() == NULL");
		}

		return files;
	}

	public static void clearAudioCache( Context context ) throws MediaFileNotFoundException {

		File[] files = listMp3Files( AppPreferences.getAudioDirectory( context ) );

		for (File f : files)
		{
			Uri fileUri = Uri.fromFile(f);
			f.delete();
			context.sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri ) );
		}
	}

	private static File[] listVideoFiles( String path ) throws MediaFileNotFoundException {

		File dir = new File( path );

		// AviFilter accepts names ending in avi, mp4 or flv.
		File[] files = dir.listFiles( new AviFilter() );

		if( files == null ) {

			throw new MediaFileNotFoundException("path.listFiles() == NULL");
		}

		return files;
	}

	// ------------------------------------------------------------------------------------------------------
	//
	// Video-Cache

	public static VideoList getVideoCache( Context context ) throws MediaFileNotFoundException {

		VideoList cache = new VideoList();
		File[]    files = listVideoFiles( AppPreferences.getVideoDirectory( context ) );

		for( File file : files ) {

			VideoEntry videoEntry = new VideoEntry( file );
			videoEntry.setState( DownloadState.DOWNLOADED );
			cache.add( videoEntry );
		}

		return cache;
	}

	public static void clearVideoCache( Context context ) throws MediaFileNotFoundException {
		File[] files = listVideoFiles( AppPreferences.getVideoDirectory( context ) );

		// Files are deleted one at a time, so an exception partway leaves the earlier files
		// already deleted and scanned.
		for (File f : files) {
			Uri fileUri = Uri.fromFile(f);
			f.delete();
			context.sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri ) );
		}
	}

}
