/*
 * Static helpers that map a folder path to an app-private directory through Context.getDir, then
 * save, load, delete or list files there, with one serialized object per file. Every helper
 * converts the path with toPath first, so the same path string always reaches the same directory.
 */
package me.vk.mvplayer.data.media;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class MediaStorage {
	
	private static final String className = MediaStorage.class.getName();
	
	// Context.getDir() does not accept names containing '/'.
	private static final String toPath(final String s) {
		// File.pathSeparatorChar is ':' on Android, so "media/audios" becomes "media:audios", a
		// single flat directory name.
		return s.replace('/', File.pathSeparatorChar);
	}
	
	protected static final void clearDirectory(final String path, final Context context) {
		final String[] filenames = listFiles(path, context);
		for (final String filename : filenames) {
			deleteObject(filename, path, context);
		}
	}
	
	/**
	 * Overwrites any existing file of that name with one serialized object.
	 */
	protected static final void saveObject(final String filename, final Object object, final String path, final Context context) throws IOException {
		final File dir = context.getDir(toPath(path), Context.MODE_PRIVATE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		final File file = new File(dir, filename);
		final FileOutputStream fos = new FileOutputStream(file);
		final ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(object);
		oos.close();
		fos.close();
	}
	
	/**
	 * Throws FileNotFoundException when no file of that name exists. The input stream is closed
	 * even if reading fails.
	 */
	protected static final Object loadObject(final String filename, final String path, final Context context) throws IOException, ClassNotFoundException {
		final File dir = context.getDir(toPath(path), Context.MODE_PRIVATE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		final File file = new File(dir, filename);
		final FileInputStream fis = new FileInputStream(file);
		try {
			final ObjectInputStream ois = new ObjectInputStream(fis);
			final Object object = ois.readObject();
			ois.close();
			return object;
		} finally {
			fis.close();
		}
	}
	
	protected static final boolean deleteObject(final String filename, final String path, final Context context) {
		final File dir = context.getDir(toPath(path), Context.MODE_PRIVATE);
		final File file = new File(dir, filename);
		return file.delete();
	}
	
	/**
	 * Returns bare file names, not full paths; File.list gives null if the directory cannot be
	 * read.
	 */
	protected static final String[] listFiles(final String path, final Context context) {
		final File dir = context.getDir(toPath(path), Context.MODE_PRIVATE);
		return dir.list();
	}
	
}
