/*
 * Posted by the add-audio worker when addAudio throws an IOException; it shows the network-error
 * string in a long toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class NetworkErrorToast implements Runnable {
    final AddToMyAudioTask owner;

    NetworkErrorToast(AddToMyAudioTask addToMyAudioTask) {
        this.owner = addToMyAudioTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }
}
