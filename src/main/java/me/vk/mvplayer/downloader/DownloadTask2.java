/*
 * Downloads one video described by a DownloadRequest into a directory as a Runnable, resuming from
 * any bytes already in the target file through an HTTP Range request. run picks a source URL,
 * creates the file, records the video as IN_PROCESS in MediaRepository, and streams it with
 * transferBytes. It reports to the service's notifier and listener, then ends in a stopped,
 * cancelled, downloaded or error state. It shares the service's stopRequested and cancelRequested
 * flags, progress, executor and listener, and every path ends with stopSelfAndLog. Failures are
 * mapped to DownloadError codes, and handleError either queues the video for restart or deletes
 * it.
 */
package me.vk.mvplayer.downloader;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.vk.api.model.DownloadRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import me.vk.mvplayer.exceptions.DownloadException;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;
import me.vk.mvplayer.exceptions.PlaybackException;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.video.VideoEntry;

final class DownloadTask2 implements Runnable {

    final   DownloadService        service;
    final   DownloadRequest        request;
    final   String                 directory;
            File                   file       = null;
            DownloadNotifier       notifier   = null;
    /**
     * The service start id, passed to the notifier and to stopSelfAndLog in the finally block of
     * run.
     */
    final   int                    startId;

    public DownloadTask2(DownloadService service, int startId, DownloadRequest request, String directory) {
        this.service    = service;
        // Resets the stop and cancel flags as DownloadTask does, so a stop or cancel of an earlier
        // task does not end every later video task at once.
        DownloadService.clearStopRequest(service);
        DownloadService.clearCancelRequest(service);
        this.startId = startId;
        this.request    = request;
        this.directory  = directory;
    }

    @Override
    public final void run() {
        try {
            // A task queued behind a stopped or cancelled one returns here, and the finally block
            // still releases its start id.
            if (service.cancelRequested || service.stopRequested) return;
            service.dataType = MediaType.VIDEO;
            service.video = request;
            notifier = new DownloadNotifier(service, startId, request);
            if (null != service.listener) service.listener.onTypeStart(MediaType.VIDEO);
            Log.i(DownloadService.TAG, "video player: " + request.player);
            Log.i(DownloadService.TAG, "video url: " + request.getUrl());
            String  videoUrl   = null;
            // The first non-null of mp4_720, mp4_480, mp4_360, mp4_240, flv_360 is taken, in that
            // order; if all are null the task fails with EMPTY_URL.
            if (null != request.mp4_720) videoUrl = request.mp4_720;
            else
            if (null != request.mp4_480) videoUrl = request.mp4_480;
            else
            if (null != request.mp4_360) videoUrl = request.mp4_360;
            else
            if (null != request.mp4_240) videoUrl = request.mp4_240;
            else
            if (null != request.flv_360) videoUrl = request.flv_360;
            if (null == videoUrl) throw new DownloadException("videoUrl == null!");
            // MimeTypeMap returns an empty string when the URL path has no recognisable extension,
            // which is turned into EMPTY_URL_EXTENSION below.
            String  fileExtension = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
            if (fileExtension.isEmpty()) throw new PlaybackException("fileExtension.isEmpty()!");
            file = createDownloadFile(request, directory, fileExtension);
            // openConnection does not connect yet; transferBytes sets the Range header before
            // calling connect, since headers cannot be changed afterwards.
            HttpURLConnection conn = (HttpURLConnection)( new URL(videoUrl) ).openConnection();
            try {
                // The IN_PROCESS record is written before any byte arrives; a repository failure
                // is only logged and the download goes on.
                VideoEntry video   = new VideoEntry(request, file);
                video.setState(DownloadState.IN_PROCESS);
                MediaRepository.saveVideo(video, service.getApplicationContext());
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                notifier.showPreparing();
                if (null != service.listener) service.listener.onTypeDownloading(MediaType.VIDEO);
                transferBytes(conn, file);
                if (service.stopRequested) {
                    // A stop discards the file, while a cancel keeps it, so a later restart sends
                    // a Range from the kept file's length.
                    file.delete();
                    notifier.cancel();
                    if (null != service.listener) service.listener.onStopped();
                    // shutdown stops new submissions, but tasks already queued still run and meet
                    // the flag check at the top of run.
                    service.executor.shutdown();
                    return;
                }
                else if (service.cancelRequested) {
                    notifier.showRestart();
                    if (null != service.listener) service.listener.onCancelled();
                    service.executor.shutdown();
                    return;
                }
                // The media scanner broadcast makes the finished file visible to other media apps.
                service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                try {
                    VideoEntry video = new VideoEntry(request, file);
                    video.setState(DownloadState.DOWNLOADED);
                    MediaRepository.saveVideo(video, service.getApplicationContext());
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                notifier.showSuccess();
                if (null != service.listener) service.listener.onTypeDownloaded(MediaType.VIDEO, request.id);
            }
            catch (IOException ex) {
                // HTTP 416: the requested range starts past the end, so the file is already complete
                if (conn.getResponseCode() == 416) {
                    try {
                        VideoEntry video = new VideoEntry(request, file);
                        video.setState(DownloadState.DOWNLOADED);
                        MediaRepository.saveVideo(video, service.getApplicationContext());
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    notifier.showAlreadyExists();
                    if (null != service.listener) service.listener.onTypeDownloaded(MediaType.VIDEO, request.id);
                }
                else {
                    // Any other transfer failure is treated as recoverable, so the partial file is
                    // kept for a later Range resume.
                    handleError(DownloadError.DOWNLOAD_PROCESS);
                }
            }
        }
        catch (MediaFileNotFoundException ex) {
            // Only the first catch whose type matches is used, so each exception from the steps
            // above maps to exactly one error code.
            handleError(DownloadError.CREATE_DIR);
        }
        catch (FileNotFoundException ex) {
            handleError(DownloadError.CREATE_FILE);
        }
        catch (DownloadException ex) {
            handleError(DownloadError.EMPTY_URL);
        }
        catch (PlaybackException ex) {
            handleError(DownloadError.EMPTY_URL_EXTENSION);
        }
        catch (MalformedURLException ex) {
            handleError(DownloadError.MALFORMED_URL);
        }
        catch (IOException ex) {
            handleError(DownloadError.CONNECT);
        }
        catch (Exception ex) {
            handleError(DownloadError.UNKNOWN_RESTART);
        }
        finally {
            // Runs on every path, including the early returns for the flags, stop and cancel.
            DownloadService.stopSelfAndLog(service, startId);
        }
    }

    private static File createDownloadFile(DownloadRequest request,
                                           String directory, String fileExtension) throws FileNotFoundException {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) throw new MediaFileNotFoundException(DownloadService.TAG +
                " can't create directory: " + directory + " (initFile)");
        File file;
        try {
            // The file is named after request.title first; if that name is rejected or cannot be
            // created, request.id is tried, and only when both fail is the download reported as a
            // file error.
            file = resolveInDirectory(directory, request.title + "." + fileExtension);
            // createNewFile leaves an existing file untouched and returns false, so bytes from an
            // earlier attempt survive and give transferBytes its resume offset.
            file.createNewFile();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            try {
                file = resolveInDirectory(directory, request.id + "." + fileExtension);
                file.createNewFile();
            }
            catch (IOException ex1) {
                ex1.printStackTrace();
                throw new FileNotFoundException(DownloadService.TAG + " can't create file (initFile)");
            }
        }
        return file;
    }

    private static File resolveInDirectory(String directory, String name) throws IOException {
        // Comparing canonical paths rejects names that leave the directory. A title such as "a/b"
        // resolves to the parent directory/a, not the base, so it throws and the id-based name is
        // tried instead.
        File base = new File(directory + "/").getCanonicalFile();
        File file = new File(directory + "/" + name);
        File parent = file.getCanonicalFile().getParentFile();
        if (!base.equals(parent)) throw new IOException(DownloadService.TAG + " invalid file name: " + name);
        return file;
    }

    private void handleError(int error) {
        // Recoverable errors keep the partial file and queue the video again; the rest remove it
        switch (error) {
            case DownloadError.CREATE_DIR:         /** MediaFileNotFoundException */
            case DownloadError.CREATE_FILE:        /** FileNotFoundException */
            case DownloadError.DOWNLOAD_PROCESS:   /** Transfer failed */
            case DownloadError.CONNECT:            /** IOException */
            case DownloadError.EMPTY_URL:          /** DownloadException */
                try {
                    VideoEntry  video = new VideoEntry(request, file);
                    video.setState(DownloadState.IN_PROCESS_QUERY);
                    video.markForRestart();
                    MediaRepository.saveVideo(video, service.getApplicationContext());
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Reached by EMPTY_URL_EXTENSION, MALFORMED_URL and UNKNOWN_RESTART, which a retry of
            // the same request would not change, so the record and file are removed.
            default:
                try {
                    MediaRepository.deleteVideo(request.id, service.getApplicationContext());
                    file.delete();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // The error is shown and reported for both branches, after the repository has been
        // updated.
        notifier.showError(error);
        if (null != service.listener) service.listener.onTypeError(MediaType.VIDEO, error);
    }

    private void transferBytes(HttpURLConnection conn, File file) throws IOException {
        // This is the resume offset. A freshly created file gives 0 and "bytes=0-", while a kept
        // file of 5000 bytes asks for "bytes=5000-".
        long downloadedBytes = file.length();
        conn.setDoInput(true);
        conn.setDoOutput(false);
        conn.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
        conn.connect();
        // A server that ignores the Range answers 200 with the whole body, which then replaces the
        // partial data instead of following it.
        boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        if (!resumed) downloadedBytes = 0;
        long    toDownloadBytes = conn.getContentLength(),
                fullBytes       = toDownloadBytes + downloadedBytes;
        Log.e(DownloadService.TAG, "toDownloadBytes " + toDownloadBytes);
        InputStream     input   = new BufferedInputStream(conn.getInputStream());
        // Opened in append mode for a 206 answer so new bytes follow the partial data that the
        // Range offset assumed.
        OutputStream    output  = new FileOutputStream(file, resumed);
        try {
            byte[] block = new byte[1024];
            int    len   = -1;

            while ((len = input.read(block)) != -1) {
                // Stopping here drops the block just read without writing it; run then checks
                // which flag was set to choose between stop and cancel.
                if (service.stopRequested || service.cancelRequested) {
                    break;
                }
                downloadedBytes += len;
                output.write(block, 0, len);
                // The percentage counts bytes already on disk: with 5000 before the transfer and
                // 15000 returned, fullBytes is 20000, and 10000 written gives 50. If the server
                // omits Content-Length, getContentLength() returns -1 and progress stays at 0.
                int  progress = toDownloadBytes < 0 ? 0 : (int)(downloadedBytes * 100 / fullBytes);
                // Listeners are notified only when the whole-number percentage changes, not on
                // every 1024-byte block.
                if (service.progress != progress) {
                    service.progress = progress;
                    notifier.showProgress(service.progress);
                    if (null != service.listener) service.listener.onTypeProgress(MediaType.VIDEO, service.progress);
                }
            }
        }
        finally {
            // The finally block flushes and closes both streams whether the loop ends, breaks on a
            // flag, or a read or write throws.
            output.flush();
            output.close();
            input.close();
        }
    }
}
