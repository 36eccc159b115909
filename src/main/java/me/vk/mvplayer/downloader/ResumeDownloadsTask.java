package me.vk.mvplayer.downloader;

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
        // nonePending stays true only when no audio entry is IN_PROCESS or IN_PROCESS_QUERY; an
        // empty list leaves it true.
        boolean nonePending = true,
                 restartedAny   = false;

        Collection<AudioEntry> entryList = MediaRepository.listAudios(checker.getApplicationContext());
        for (AudioEntry entry: entryList) {
            if (entry.isMarkedForRestart()) {
                DownloadServiceChecker.startDownload(checker, entry.getInfo());
                restartedAny = true;
            }
            nonePending = (entry.getState() != DownloadState.IN_PROCESS && entry.getState() != DownloadState.IN_PROCESS_QUERY) && nonePending;
        }
        // Only audio downloads are resumed; with no pending audio work the repeating alarm is
        // cancelled.
        if (nonePending && !restartedAny) {
            DownloadServiceChecker.stopRepeating(checker);
        }
        // Runs whether or not the alarm was cancelled.
        DownloadServiceChecker.stopSelfAndLog(checker);
    }
}
