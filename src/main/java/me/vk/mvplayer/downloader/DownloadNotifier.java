/*
 * Builds and updates one status notification for a single download handled by DownloadService. A
 * constructor fills a builder with the item's title, a preparing message, an icon and a tap action
 * that opens MainActivity. Later show calls change the text, icon and progress bar on that same
 * builder and post the result under one fixed id. Because the builder persists, a title or icon
 * set by one call stays until another call replaces it. Four of the six show methods append
 * startId out of the service's startCount.
 */
package me.vk.mvplayer.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.api.client.model.MediaItem;
import com.vk.api.model.DownloadRequest;

import me.vk.mvplayer.MainActivity;
import me.vk.mvplayer.R;

final class DownloadNotifier {

    /**
     * Rebuilt from the builder by every show call; the constructors build it but do not post it.
     */
    Notification notification = null;
    NotificationManager notificationManager = null;
    /**
     * Kept across calls, so each show method changes only the parts it sets.
     */
    Notification.Builder builder;

    final int startId;
    /**
     * Every notify and cancel here uses this one id, so each post replaces the previous one,
     * including one posted by another DownloadNotifier instance.
     */
    final int notificationId = 8345;
    final DownloadService service;

    public DownloadNotifier(DownloadService service, int startId, MediaItem audio) {

        this.service = service;
        this.startId = startId;

        // Tapping the notification opens MainActivity through the pending intent built from this.
        Intent intent = new Intent(service.getApplicationContext(), MainActivity.class);
        PendingIntent pending = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Example: artist "A" and title "B" give "A - B"; a null artist leaves just the title.
        final String title = audio.artist == null ? audio.title : audio.artist + " - " + audio.title;
        final String text = service.getString(R.string.notification_download_prepare);

        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(service);

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_download_notification);
        builder.setContentIntent(pending);

        notification = builder.build();
    }

    /**
     * Same setup as the other constructor, but the title comes straight from the request's title
     * field.
     */
    public DownloadNotifier(DownloadService service, int startId, DownloadRequest request) {

        this.service = service;
        this.startId = startId;

        Intent intent = new Intent(service.getApplicationContext(), MainActivity.class);
        PendingIntent pending = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        final String text = service.getString(R.string.notification_download_prepare);

        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(service);

        builder.setContentTitle(request.title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_download_notification);
        builder.setContentIntent(pending);

        notification = builder.build();
    }

    /**
     * Example: startId 2 and startCount 5 give the preparing text followed by "(2/5)", with an
     * indeterminate bar from setProgress(0, 0, true).
     */
    public final void showPreparing() {

        final String text = service.getString(R.string.notification_download_prepare);

        builder.setContentText(text + " (" + startId + "/" + service.startCount + ")").setSmallIcon(R.drawable.ic_download_notification);
        builder.setProgress(0, 0, true);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Expects progress on a 0 to 100 scale, since the bar max is fixed at 100. Example: 42 with
     * startId 1 of 3 ends the text with ": 42/100 (1/3)". The icon is not set here, so the one
     * from showPreparing stays.
     */
    public final void showProgress(int progress) {

        final String text = service.getString(R.string.notification_download_progress);

        builder.setContentText(text + ": " + progress + "/100" + " (" + startId + "/" + service.startCount + ")");
        builder.setProgress(100, progress, false);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Switches to the done icon and removes the bar with setProgress(0, 0, false).
     */
    public final void showSuccess() {

        final String text = service.getString(R.string.notification_download_success);

        builder.setContentText(text + " (" + startId + "/" + service.startCount + ")").setSmallIcon(R.drawable.ic_done_notification);
        builder.setProgress(0, 0, false);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    public final void showError(int error) {

        String contentText;
        String contentTitle;

        // The five codes that DownloadTask.handleError keeps for restart get the restart title
        // here. All other listed codes, and any unlisted code through default, get the cancel
        // title.
        switch (error) {

            case DownloadError.EMPTY_AUDIO:
                contentTitle = service.getString(R.string.notification_download_restart);
                contentText = service.getString(R.string.notification_download_error_empty_audio);
                break;
            case DownloadError.ERROR_JSON:
                contentTitle = service.getString(R.string.notification_download_restart);
                contentText = service.getString(R.string.notification_download_error_json);
                break;
            case DownloadError.CONNECT:
                contentTitle = service.getString(R.string.notification_download_restart);
                contentText = service.getString(R.string.notification_download_error_connect);
                break;
            case DownloadError.DOWNLOAD_PROCESS:
                contentTitle = service.getString(R.string.notification_download_restart);
                contentText = service.getString(R.string.notification_download_error_download_process);
                break;
            case DownloadError.UNKNOWN_RESTART:
                contentTitle = service.getString(R.string.notification_download_restart);
                contentText = service.getString(R.string.notification_download_error_unknown);
                break;
            case DownloadError.EMPTY_URL:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_empty_url);
                break;
            case DownloadError.COPYRIGHT_VIOLATION:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_copyright_violation);
                break;
            case DownloadError.EMPTY_URL_EXTENSION:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_empty_url_extension);
                break;
            case DownloadError.MALFORMED_URL:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_malformed_url);
                break;
            case DownloadError.CREATE_DIR:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_create_dir);
                break;
            case DownloadError.CREATE_FILE:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_create_file);
                break;
            default:
                contentTitle = service.getString(R.string.notification_download_cancel);
                contentText = service.getString(R.string.notification_download_error_unknown);
        }

        // Here the counter goes on the title, not the text, and the title stays changed for any
        // later call on this builder.
        builder.setContentTitle(contentTitle + " (" + startId + "/" + service.startCount + ")");
        builder.setContentText(contentText);
        builder.setSmallIcon(R.drawable.ic_cancel_notification);
        builder.setProgress(0, 0, false);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Shown after a cancel request. It has no counter and leaves the title as it was.
     */
    public final void showRestart() {

        final String text = service.getString(R.string.notification_download_restart);

        builder.setContentText(text).setSmallIcon(R.drawable.ic_restart_notification);
        builder.setProgress(0, 0, false);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Shown when the server answers 416 to the resume range. It uses the same done icon as
     * showSuccess.
     */
    public final void showAlreadyExists() {

        final String text = service.getString(R.string.notification_download_already_exists);

        builder.setContentText(text).setSmallIcon(R.drawable.ic_done_notification);
        builder.setProgress(0, 0, false);

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Removes the posted notification. Because the id is shared, this clears whichever download
     * status is currently showing.
     */
    public final void cancel() {
        notificationManager.cancel(notificationId);
    }
}
