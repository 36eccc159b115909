/*
 * Stores audio and video entries as one serialized file each, named by the entry's id. The files
 * sit in an "audios" or "videos" folder under the directory that the app preferences give for that
 * media kind, and MediaStorage does the file work. Each public method reads that directory from
 * AppPreferences and passes it to a private overload, so the bulk methods resolve it once and
 * reuse it for every entry. The pending methods load every entry, pick those in IN_PROCESS or
 * IN_PROCESS_QUERY, and then mark, delete or count them.
 */
package me.vk.mvplayer.data.media;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import me.vk.mvplayer.AppPreferences;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.data.media.video.VideoList;

public final class MediaRepository extends MediaStorage {
	
	private static final String className = MediaRepository.class.getName();
	
	/**
	 * Appends the subfolder with exactly one slash, so "media" and "media/" both give
	 * "media/audios". MediaStorage later rewrites the slashes before calling getDir.
	 */
	private static String audiosDir(final String path) {
	    return path.endsWith("/")
	            ? (path + "audios")
	            : (path + "/audios");
	}
	
	/**
	 * Reads the file named by the id, so id 42 loads file "42". A missing file throws from the
	 * input stream, and an object of another class fails the cast.
	 */
	public static AudioEntry loadAudio(final long id, final Context context)
			throws IOException, ClassNotFoundException {
		return loadAudio(id, AppPreferences.getAudioDirectory(context), context);
	}
	
	private static AudioEntry loadAudio(final long id, final String path, final Context context)
	        throws IOException, ClassNotFoundException {
		return (AudioEntry) loadObject(String.valueOf(id), audiosDir(path), context);
	}
	
	/**
	 * Returns a list of whatever entries load, which may be empty; unreadable entries are skipped.
	 */
	public static AudioList listAudios(final Context context) {
		return loadAudios(AppPreferences.getAudioDirectory(context), context);
	}
	
	public static void saveAudio(final AudioEntry audioEntry, final Context context) throws IOException {
	    saveAudio(audioEntry, AppPreferences.getAudioDirectory(context), context);
	}
	
	private static void saveAudio(final AudioEntry audioEntry, final String path, final Context context) throws IOException {
		// The key is the id as decimal text, the same key loadAudio and deleteAudio use, so saving
		// an existing id overwrites its file.
		saveObject("" + audioEntry.getId(), audioEntry, audiosDir(path), context);
	}
	
	/**
	 * Deletes every file in the audio folder one by one through MediaStorage.
	 */
	public static void clearAudios(final Context context) {
	    clearDirectory(audiosDir(AppPreferences.getAudioDirectory(context)), context);
	}
	
	/**
	 * Returns false when no file for that id could be deleted, for example when it was never
	 * saved.
	 */
	public static boolean deleteAudio(final long id, final Context context) {
		return deleteAudio(id, AppPreferences.getAudioDirectory(context), context);
	}
	
	private static boolean deleteAudio(final long id, final String path, final Context context) {
		return deleteObject(String.valueOf(id), audiosDir(path), context);
	}
	
	/**
	 * Any exception while reading one entry, including a failed cast, is printed and that entry is
	 * left out, so one corrupt file does not stop the rest.
	 */
	private static AudioList loadAudios(final String path, final Context context) {
		final AudioList audios = new AudioList();
		for (final long id : audioIds(path, context)) {
			try {
				audios.add(loadAudio(id, path, context));
			} catch (final Exception e) { e.printStackTrace(); }
		}
		return audios;
	}
	
	/**
	 * Turns file names back into ids. Names that are not decimal longs are printed and skipped,
	 * and a null listing yields an empty list.
	 */
	private static ArrayList<Long> audioIds(final String path, final Context context) {
		final ArrayList<Long> ids = new ArrayList<>();
		
		final String[] filenames = listFiles(audiosDir(path), context);
		if (filenames != null) {
			for (final String filename : filenames) {
				try {
					ids.add(Long.valueOf(filename));
				} catch (final NumberFormatException e) { e.printStackTrace(); }
			}
		}
		
		return ids;
	}
	
	/**
	 * Loads every entry and marks for restart those still in progress, then writes them back;
	 * entries in other states are left untouched.
	 */
	public static void savePendingAudios(final Context context) {
		final String path = AppPreferences.getAudioDirectory(context);
		final AudioList audios = loadAudios(path, context);
		for (final AudioEntry audio : audios) {
			final DownloadState state = audio.getState();
			// IN_QUERY and DOWNLOADED entries are not pending here; only these two states count.
			if (DownloadState.IN_PROCESS == state || DownloadState.IN_PROCESS_QUERY == state) {
				try {
					audio.markForRestart();
					saveAudio(audio, path, context);
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Removes the stored files of pending entries; entries in other states stay on disk.
	 */
	public static void deletePendingAudios(final Context context) {
		final String path = AppPreferences.getAudioDirectory(context);
		final ArrayList<AudioEntry> audios = loadAudios(path, context);
		for (final AudioEntry audio : audios) {
		    final DownloadState state = audio.getState();
			if (DownloadState.IN_PROCESS == state || DownloadState.IN_PROCESS_QUERY == state) {
			    deleteAudio(audio.getId(), path, context);
			}
		}
	}
	
	/**
	 * Counts with the same pending rule as the save and delete methods, loading every entry to
	 * read its state.
	 */
	public static int countPendingAudios(final Context context) {
	    int count = 0;
		final String path = AppPreferences.getAudioDirectory(context);
		final ArrayList<AudioEntry> audios = loadAudios(path, context);
		for (final AudioEntry audio : audios) {
		    final DownloadState state = audio.getState();
			if (DownloadState.IN_PROCESS == state || DownloadState.IN_PROCESS_QUERY == state) {
			    count++;
			}
		}
		return count;
	}
	
	/**
	 * Same rule as audiosDir, but for the "videos" subfolder.
	 */
	private static String videosDir(final String path) {
	    return path.endsWith("/")
	            ? (path + "videos")
	            : (path + "/videos");
	}
	
	/**
	 * Like loadAudio, but uses the video directory preference and the "videos" subfolder.
	 */
	public static VideoEntry loadVideo(final long id, final Context context)
			throws IOException, ClassNotFoundException {
		return loadVideo(id, AppPreferences.getVideoDirectory(context), context);
	}
	
	private static VideoEntry loadVideo(final long id, final String path, final Context context)
	        throws IOException, ClassNotFoundException {
		return (VideoEntry) loadObject(String.valueOf(id), videosDir(path), context);
	}
	
    public static VideoList listVideos(final Context context) {
        return loadVideos(AppPreferences.getVideoDirectory(context), context);
    }
    
    public static void saveVideo(final VideoEntry videoEntry, final Context context) throws IOException {
        saveVideo(videoEntry, AppPreferences.getVideoDirectory(context), context);
    }
	
	private static void saveVideo(final VideoEntry videoEntry, final String path, final Context context) throws IOException {
		saveObject("" + videoEntry.getId(), videoEntry, videosDir(path), context);
	}
	
	public static void clearVideos(final Context context) {
	    clearDirectory(videosDir(AppPreferences.getVideoDirectory(context)), context);
	}
	
	public static boolean deleteVideo(final long id, final Context context) {
	    return deleteVideo(id, AppPreferences.getVideoDirectory(context), context);
	}
	
	private static boolean deleteVideo(final long id, final String path, final Context context) {
		return deleteObject(String.valueOf(id), videosDir(path), context);
	}
	
	/**
	 * Same skip-on-failure rule as loadAudios.
	 */
	private static VideoList loadVideos(final String path, final Context context) {
		final VideoList videos = new VideoList();
		for (final long id : videoIds(path, context)) {
			try {
				videos.add(loadVideo(id, path, context));
			} catch(final Exception e) { e.printStackTrace(); }
		}
		return videos;
	}
	
	private static ArrayList<Long> videoIds(final String path, final Context context) {
		final ArrayList<Long> ids = new ArrayList<>();
		
		final String[] filenames = listFiles(videosDir(path), context);
		if (filenames != null) {
			for (final String filename : filenames) {
				try {
					ids.add(Long.valueOf(filename));
				} catch (final NumberFormatException e) { e.printStackTrace(); }
			}
		}
		
		return ids;
	}
	
	/**
	 * Marks pending videos for restart and rewrites their files, as savePendingAudios does; a
	 * failed write is printed and the loop goes on.
	 */
	public static void savePendingVideos(final Context context) {
		final String path = AppPreferences.getVideoDirectory(context);
		final VideoList videos = loadVideos(path, context);
		for (final VideoEntry video : videos) {
			final DownloadState state = video.getState();
			if (DownloadState.IN_PROCESS == state || DownloadState.IN_PROCESS_QUERY == state) {
				try {
					video.markForRestart();
					saveVideo(video, path, context);
				} catch (final IOException e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Deletes the files of pending videos; the boolean result of each delete is ignored.
	 */
	public static void deletePendingVideos(final Context context) {
		final String path = AppPreferences.getVideoDirectory(context);
		final ArrayList<VideoEntry> videos = loadVideos(path, context);
		for (final VideoEntry video : videos) {
		    final DownloadState state = video.getState();
			if (DownloadState.IN_PROCESS == state || DownloadState.IN_PROCESS_QUERY == state) {
			    deleteVideo(video.getId(), path, context);
			}
		}
	}
	
}
