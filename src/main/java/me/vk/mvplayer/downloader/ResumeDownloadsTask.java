package me.vk.mvplayer.downloader;

import com.api.client.model.MediaItem;

import java.util.Collection;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioEntry;

final class ResumeDownloadsTask implements Runnable {

    final   DownloadServiceChecker      checker;

    ResumeDownloadsTask(DownloadServiceChecker checker) {
        this.checker    = checker;
    }

    @Override
    public final void run() {
        // dataIsOver stays true only when no audio entry is IN_PROCESS or IN_PROCESS_QUERY; an
        // empty list leaves it true.
        boolean dataIsOver = true,
                 hasInProcess   = false;

        Collection<AudioEntry> entryList = MediaRepository.listAudios(checker.getApplicationContext());
        for (AudioEntry entry: entryList) {
            if (entry.isMarkedForRestart()) {
                MediaItem item = entry.getInfo();
                DownloadServiceChecker.startDownload(checker, item);
                hasInProcess = true;
            }
            dataIsOver = (entry.getState() != DownloadState.IN_PROCESS && entry.getState() != DownloadState.IN_PROCESS_QUERY) && dataIsOver;
        }
        // Only audio downloads are resumed; with no pending audio work the repeating alarm is
        // cancelled.
        if (dataIsOver && !hasInProcess) {
            DownloadServiceChecker.stopRepeating(checker);
        }
        // Runs whether or not the alarm was cancelled.
        DownloadServiceChecker.stopSelfAndLog(checker);
    }
}
