/*
 * Posted by CleanVideoDirectoryTask from its catch block, so it is queued before CleanDoneTask,
 * which that task posts from finally.
 */
package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Shows the clean-failure message in a long toast.
 */
final class CleanErrorToast implements Runnable {
    final CleanVideoDirectoryTask owner;

    CleanErrorToast(CleanVideoDirectoryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.video_directory_clean_error), Toast.LENGTH_LONG).show();
    }
}
