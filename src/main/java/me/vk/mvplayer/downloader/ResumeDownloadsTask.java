package me.vk.mvplayer.downloader;

import com.a.a.a.f;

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
            if (entry.needsDownload()) {
                f item = entry.getAudio();
                checker.audioDownloadTask(item);
                hasInProcess = true;
            }
            dataIsOver = (entry.getState() != DownloadState.IN_PROCESS && entry.getState() != DownloadState.IN_PROCESS_QUERY) && dataIsOver;
        }
        // Video downloads resume only when there is no pending audio work, so audio is always
        // handled first.
        if (dataIsOver && !hasInProcess) {
            checker.resumeVideoDownloadsTask();
        }
        // Runs whether or not video downloads were resumed.
        checker.checkOfflineMedias();
    }
}
