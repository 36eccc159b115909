/*
 * Runs on the UI thread after the add-audio worker fails with any exception other than an I/O or
 * null-pointer one, and shows a long error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AddErrorToast implements Runnable {
    final AddToMyAudioTask owner;

    AddErrorToast(AddToMyAudioTask addToMyAudioTask) {
        this.owner = addToMyAudioTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.audio_add_vk_error), Toast.LENGTH_LONG).show();
    }
}
