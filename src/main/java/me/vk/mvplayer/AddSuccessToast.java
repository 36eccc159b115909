/*
 * Posted through runOnUiThread by the add-audio worker once the service call returns without
 * throwing; it reaches the activity through the worker's loader owner.
 */
package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Shows the add-success message in a long toast.
 */
final class AddSuccessToast implements Runnable {
    final AddToMyAudioTask owner;

    AddSuccessToast(AddToMyAudioTask addToMyAudioTask) {
        this.owner = addToMyAudioTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.audio_add_vk_success), Toast.LENGTH_LONG).show();
    }
}
