package me.vk.mvplayer;

import android.app.ProgressDialog;
import android.view.MenuItem;

/**
 * Menu handler that restarts the downloads (ResetCachesTask) on a background thread behind a
 * blocking progress dialog.
 */
final class ImportPlaylistMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ImportPlaylistMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		DownloadServiceConnection connection = menu.mainActivity.downloadConnection;
		ProgressDialog dialog = new ProgressDialog(connection.activity);
		dialog.setMessage(connection.activity.getString(R.string.wait));
		// The dialog cannot be dismissed, so the task it is handed must close it when the work
		// ends.
		dialog.setCancelable(false);
		dialog.show();
		// Runs off the UI thread so the restart does not block the interface while the dialog
		// shows.
		new Thread(new ResetCachesTask(connection, dialog)).start();
		return true;
	}
}
