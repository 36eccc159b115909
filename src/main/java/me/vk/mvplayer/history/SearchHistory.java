/*
 * Keeps past search requests in a SQLite table through one shared instance. open creates the
 * helper and a writable database, addRequest inserts text not already stored, searchRequests
 * returns up to three newest matches, clear empties the table and close ends the connection. Until
 * open succeeds, and after close, the query methods return null or -1 and clear does nothing.
 */
package me.vk.mvplayer.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class SearchHistory {
	
	private static final String className = SearchHistory.class.getName();
	
	private static volatile SearchHistory instance = null;
	
	/**
	 * Double-checked locking on the volatile field creates a single instance. The context from the
	 * first call is kept, and later contexts are ignored.
	 */
	public final static SearchHistory getInstance(final Context context) {
		if (instance == null) {
			synchronized(SearchHistory.class) {
				if (instance == null) {
					instance = new SearchHistory(context);
				}
			}
		}
		return instance;
	}
	
	private final Context context;
	private SearchHistoryHelper helper;
	private SQLiteDatabase database;
	
	private SearchHistory(final Context context) {
		this.helper = null;
		this.database = null;
		this.context = context;
	}
	
	public final Cursor searchRequests(final String query) {
		Cursor c = null;
		try {
			if (database != null && database.isOpen()) {
                // Wraps the query in % for a substring match, so "rock" finds "hard rock";
                // ordering by _id DESC puts the latest rows first.
                c = database.rawQuery("SELECT _id, suggest_text_1 FROM requests WHERE suggest_text_1 LIKE ? ORDER BY _id DESC LIMIT 3", new String[] { "%" + query + "%" });
                c = c != null && !c.isClosed() ? c : null;
            }
		} catch (final SQLiteException e) {
			c = null;
		}
		return c;
	}
	
	public final boolean open() {
		boolean open = false;
		try {
			helper = new SearchHistoryHelper(this, context, "SearchHistoryDb");
			database = helper.getWritableDatabase();
			open = database != null && database.isOpen();
		} catch (final SQLiteException e) {
			database = null;
			open = false;
		}
		return open;
	}
	
	public final long addRequest(final String request) {
		// Returns 0 when the text already exists and the new row id after an insert. It returns -1
		// when the database is closed, on a SQLite error, or when the insert fails.
		long requestId = -1;
		if (database != null && database.isOpen()) {
			try {
			    final Cursor c = database.rawQuery("SELECT _id FROM requests WHERE suggest_text_1 = ? LIMIT 1", new String[] { String.valueOf(request) });
			    if (c != null && !c.isClosed() && c.getCount() > 0) {
			        requestId = 0;
			    } else {
			        final ContentValues cv = new ContentValues();
			        cv.put("suggest_text_1", request);
			        requestId = database.insert("requests", null, cv);
			    }
			    if (c != null) {
			        c.close();
			    }
			} catch (final SQLiteException e) {}
		}
		return requestId;
	}
	
	public final void close() {
		if (database != null) {
			helper.close();
			database = null;
		}
	}
	
	public final void clear() {
		if (database != null && database.isOpen()) {
			database.delete("requests", null, null);
		}
	}
	
}
