/*
 * SQLiteOpenHelper for the history database at version 1. onCreate builds the requests table with
 * an autoincrementing _id, and onUpgrade does nothing, so a version change leaves the table as it
 * is.
 */
package me.vk.mvplayer.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SearchHistoryHelper extends SQLiteOpenHelper {
	
	final SearchHistory owner;
	
	public SearchHistoryHelper(final SearchHistory owner, final Context context, final String name) {
		super(context, name, null, 1);
		this.owner = owner;
	}
	
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table requests(_id integer primary key autoincrement, suggest_text_1 text)");
	}
	
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {}
	
}
