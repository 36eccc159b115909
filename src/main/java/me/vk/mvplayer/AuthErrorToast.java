/*
 * Posted by the add-audio worker when its call throws a NullPointerException, which it maps to
 * this authorization-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AuthErrorToast implements Runnable {
    final AddToMyAudioTask owner;

    AuthErrorToast(AddToMyAudioTask addToMyAudioTask) {
        this.owner = addToMyAudioTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
    }
}
