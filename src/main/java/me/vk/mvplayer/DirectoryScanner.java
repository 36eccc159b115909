/*
 * Starts the directory scan tasks. Each call starts its own new thread, so calls made one after
 * another run side by side.
 */
package me.vk.mvplayer;

final class DirectoryScanner {
    final MainActivity activity;

    DirectoryScanner(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void startAudioClean() {
        new Thread(new ScanAudioTask(this)).start();
    }

    public final void startVideoScan() {
        new Thread(new ScanVideoDirectoryTask(this)).start();
    }
}
