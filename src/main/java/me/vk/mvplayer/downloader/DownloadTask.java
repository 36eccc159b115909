/*
 * Downloads one audio item into a directory for DownloadService and reports each stage to a
 * notifier, the service's listener and MediaRepository. run fetches the item again by id and owner
 * to get its URL, derives a file extension, then creates or reuses the target file. It streams the
 * body into that file, resuming from the file's current length. Before starting and between chunks
 * it reads the service's stopRequested and cancelRequested flags, and it writes the current item
 * and progress into fields of the shared service. Each failure becomes a DownloadError code that
 * handleError uses either to keep the entry for restart or to delete it.
 */
package me.vk.mvplayer.downloader;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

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

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioEntry;

import me.vk.mvplayer.exceptions.DownloadException;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;
import me.vk.mvplayer.exceptions.PlaybackException;
import me.vk.mvplayer.exceptions.SearchException;

import org.json.JSONException;

final class DownloadTask implements Runnable {

    final int startId;
    final MediaItem audio;

    final String directory;

    final DownloadService service;

    /**
     * Set in run once createFile returns; handleError uses whatever it holds when an error occurs.
     */
    File file = null;
    /**
     * Created in run before the item is fetched, so the later error paths can post through it.
     */
    DownloadNotifier notifier = null;

    public DownloadTask(DownloadService service, int startId, MediaItem audio, String directory) {

        this.service = service;
        // Called at construction, not in run; run reads stopRequested and cancelRequested at its
        // start.
        DownloadService.clearStopRequest(service);
        DownloadService.clearCancelRequest(service);

        this.startId = startId;
        this.audio = audio;
        this.directory = directory;
    }

    /**
     * createNewFile returning false for an existing file is not treated as an error. A partial
     * file from an earlier run is therefore kept, and download resumes from its length.
     */
    private static File createFile(MediaItem audio, String directory, String fileExtension) throws FileNotFoundException {

        File dir = new File(directory);

        if (!dir.exists() && !dir.mkdirs()) {
            // Caught in run ahead of FileNotFoundException and reported as CREATE_DIR.
            throw new MediaFileNotFoundException(DownloadService.TAG + " can't create directory: " + directory + " (initFile)");
        }

        // Example: directory /music, artist A, title B and extension mp3 give /music/A-B.mp3. A
        // null artist appears as the text "null".
        File file = new File(directory + "/" + audio.artist + "-" + audio.title + "." + fileExtension);
        try {
            // Artist or title text containing path parts such as ../ can resolve outside the
            // directory. That case and any createNewFile failure fall back to the id as the file
            // name.
            if (!isInsideDirectory(dir, file)) {
                throw new IOException(DownloadService.TAG + " file is outside directory: " + directory + " (initFile)");
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            file = new File(directory + "/" + audio.id + "." + fileExtension);
            try {
                file.createNewFile();
            } catch (IOException ee) {
                ee.printStackTrace();
                // run reports this as CREATE_FILE.
                throw new FileNotFoundException(DownloadService.TAG + " can't create file (initFile)");
            }
        }
        return file;
    }

    /**
     * Canonical paths resolve .. and links before the compare. The trailing separator keeps
     * /music2/x from matching base /music, because /music/ is not a prefix of it.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Retryable codes keep the item in the repository as IN_PROCESS_QUERY, marked for restart, and
     * leave the partial file. The other codes remove the entry and the file. Either way the
     * notifier and the listener get the code.
     */
    private void handleError(int error) {
        switch (error) {
            case DownloadError.EMPTY_AUDIO:
            case DownloadError.ERROR_JSON:
            case DownloadError.CONNECT:
            case DownloadError.DOWNLOAD_PROCESS:
            case DownloadError.UNKNOWN_RESTART:
                try {
                    final AudioEntry entry = new AudioEntry(audio, file);
                    entry.setState(DownloadState.IN_PROCESS_QUERY);
                    entry.markForRestart();
                    MediaRepository.saveAudio(entry, service.getApplicationContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    MediaRepository.deleteAudio(audio.id, service.getApplicationContext());
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        notifier.showError(error);

        if (service.listener != null)
            service.listener.onTypeError(MediaType.AUDIO, error);
    }

    private void download(HttpURLConnection connection, File file) throws IOException {

        connection.setDoInput(true);
        connection.setDoOutput(false);

        // A new empty file sends bytes=0-, which asks for the whole body.
        connection.setRequestProperty("Range", "bytes=" + file.length() + "-"); //if resume download
        connection.connect();

        // A server that ignores the Range answers 200 with the whole body, which then replaces the
        // bytes on disk instead of following them.
        final boolean resumed = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;

        // getContentLength gives -1 when the server sends no length; for a 206 answer it counts
        // only the remaining part.
        final long toDownloadBytes = connection.getContentLength();
        final long resumedBytes = resumed ? file.length() : 0;

        // Example: 400 bytes on disk and a 206 answer of length 600 give a target of 1000.
        // Counting starts at 400, so the percent continues from 40 rather than 0.
        final long targetToDownloadBytes = toDownloadBytes + resumedBytes;

        Log.e(DownloadService.TAG, "toDownloadBytes " + toDownloadBytes);

        // HttpURLConnection throws IOException here for error statuses such as 416, which run's
        // inner catch inspects.
        InputStream in = new BufferedInputStream(connection.getInputStream());
        // Opened in append mode for a 206 answer so that a resumed body is written after the bytes
        // already present.
        OutputStream out = new FileOutputStream(file, resumed);

        try {

            int readBytes = 0;
            byte[] buffer = new byte[1024];
            long totalBytesRead = resumedBytes;

            while ((readBytes = in.read(buffer)) != -1) {
                // Checked after a read and before the write, so the chunk just read is dropped.
                // The loop then ends normally, and run chooses its path by the same flags.
                if (service.stopRequested || service.cancelRequested) {
                    break;
                }

                totalBytesRead += readBytes;
                out.write(buffer, 0, readBytes);

                // Example: 500 of 1000 bytes gives 50; 0 when the server gives no length.
                // Notifications and listener calls happen only when the whole percent changes, not
                // on every 1024-byte chunk.
                final int progress = toDownloadBytes < 0 ? 0 : (int) (totalBytesRead * 100 / targetToDownloadBytes);
                if (service.progress != progress) {
                    service.progress = progress;
                    notifier.showProgress(service.progress);
                if (service.listener != null)
                    service.listener.onTypeProgress(MediaType.AUDIO, service.progress);
                }
            }

        } finally {
            // Runs on a stop break and on a read error alike, so the bytes already written stay on
            // disk.
            out.flush();
            out.close();
            in.close();
        }
    }

    /**
     * Each path through here, success or failure, ends in stopSelfAndLog for this startId.
     */
    @Override
    public final void run() {

        // This return happens outside the try below, so it calls stopSelfAndLog itself.
        if (service.cancelRequested || service.stopRequested) {
            DownloadService.stopSelfAndLog(service, startId);
            return;
        }

        try {

            // Stored on the shared service so other code can see which item is being downloaded.
            service.dataType = MediaType.AUDIO;
            service.audio = audio;

            notifier = new DownloadNotifier(service, startId, audio);

            if (service.listener != null)
                service.listener.onTypeStart(MediaType.AUDIO);

            // The fresh copy supplies the URL and the file name. this.audio is what the repository
            // entries and listener ids use.
            final MediaItem audio = service.client.getAudioById(
                    this.audio.id,  this.audio.ownerId
            );

            if (audio == null) throw new SearchException("getAudioById return null!");

            final String url = audio.getUrl();

            if (url == null) throw new DownloadException("audioUrl == null!");

            final String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);

            // MimeTypeMap reads the extension from the URL text; an empty result is reported as
            // EMPTY_URL_EXTENSION.
            if (fileExtension.isEmpty()) throw new PlaybackException("fileExtension.isEmpty()!");

            file = createFile(audio, directory, fileExtension);

            final HttpURLConnection connection = (HttpURLConnection) (new URL(url).openConnection());

            try {

                // Records the entry as IN_PROCESS before any bytes arrive. A repository failure
                // here is only printed and does not stop the download.
                try {
                    final AudioEntry entry = new AudioEntry(this.audio, file);
                    entry.setState(DownloadState.IN_PROCESS);
                    MediaRepository.saveAudio(entry, service.getApplicationContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                notifier.showPreparing();

                if (service.listener != null)
                    service.listener.onTypeDownloading(MediaType.AUDIO);

                download(connection, file);

                // A stop deletes the partial file and clears the notification. The cancel branch
                // keeps the file, so a later run resumes it through the Range header.
                if (service.stopRequested) {

                    file.delete();
                    notifier.cancel();
                    if (service.listener != null)
                        service.listener.onStopped();
                    // shutdown still lets tasks already queued run; each one returns at the check
                    // at the top of run while the flag stays set.
                    service.executor.shutdown();
                    return;

                } else if (service.cancelRequested) {

                    notifier.showRestart();
                    if (service.listener != null)
                        service.listener.onCancelled();
                    service.executor.shutdown();
                    return;

                } else {
                    // Asks the media scanner to index the finished file.
                    service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }

                try {
                    final AudioEntry entry = new AudioEntry(this.audio, file);
                    entry.setState(DownloadState.DOWNLOADED);
                    MediaRepository.saveAudio(entry, service.getApplicationContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                notifier.showSuccess();

                if (service.listener != null)
                    service.listener.onTypeDownloaded(MediaType.AUDIO, this.audio.id);

            } catch (IOException e) {

                // 416: the requested range starts at the end of the file, so it is already complete
                if (connection.getResponseCode() == 416) {

                    try {
                        final AudioEntry entry = new AudioEntry(this.audio, file);
                        entry.setState(DownloadState.DOWNLOADED);
                        MediaRepository.saveAudio(entry, service.getApplicationContext());
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    notifier.showAlreadyExists();

                    if (service.listener != null)
                        service.listener.onTypeDownloaded(MediaType.AUDIO, this.audio.id);
                } else {
                    // Any other status after an IOException counts as a retryable transfer
                    // failure. If getResponseCode itself throws here, that exception reaches the
                    // outer IOException handler and becomes CONNECT.
                    handleError(DownloadError.DOWNLOAD_PROCESS);
                }
            }

        } catch (MediaFileNotFoundException e) {
            // Listed ahead of FileNotFoundException so that directory failures from createFile
            // keep their own code.
            handleError(DownloadError.CREATE_DIR);
        } catch (FileNotFoundException e) {
            handleError(DownloadError.CREATE_FILE);
        } catch (SearchException e) {
            handleError(DownloadError.EMPTY_AUDIO);
        } catch (DownloadException e) {
            handleError(DownloadError.EMPTY_URL);
        } catch (PlaybackException e) {
            handleError(DownloadError.EMPTY_URL_EXTENSION);
        } catch (MalformedURLException e) {
            handleError(DownloadError.MALFORMED_URL);
        } catch (IOException e) {
            // Reached by IOExceptions raised outside the inner try, such as from getAudioById or
            // openConnection, or by one thrown from getResponseCode in the inner catch.
            handleError(DownloadError.CONNECT);
        } catch (JSONException e) {
            handleError(DownloadError.ERROR_JSON);
        } catch (final Exception e) {
            // Anything not matched above is treated as retryable.
            handleError(DownloadError.UNKNOWN_RESTART);
        } finally {
            // Runs on every exit from the try, including the stop and cancel returns.
            DownloadService.stopSelfAndLog(service, startId);
        }
    }
}
