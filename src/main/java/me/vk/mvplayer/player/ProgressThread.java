/*
 * Polls the service's player once a second and, while it plays, updates the progress percent, the
 * notification and the callback.
 */
package me.vk.mvplayer.player;

final class ProgressThread extends Thread {
    volatile boolean stopRequested = false;
    final AudioPlayerService service;

    public ProgressThread(final AudioPlayerService service) {
        super();
        this.service = service;
        // The thread starts itself on construction.
        start();
    }

    @Override
    public final void run() {
        // Only stopRequested ends the loop; an interrupt merely cuts one sleep short.
        while (stopRequested == false) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                if (service.isPlaying()) {
                    final int totalDuration = service.mediaPlayer.getDuration();
                    final int currentPosition = service.mediaPlayer.getCurrentPosition();
                    if (totalDuration > 0)
                        service.progress = currentPosition * 100 / totalDuration;
                    service.notifier.updateProgress(service.progress, totalDuration, currentPosition);
                    if (service.callback != null) {
                        service.callback.onProgressUpdate(service.progress);
                        service.callback.onPositionUpdate(totalDuration, currentPosition);
                    }
                }
            } catch (final IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
