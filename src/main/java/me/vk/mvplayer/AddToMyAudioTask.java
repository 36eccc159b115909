package me.vk.mvplayer;

import java.io.IOException;

/**
 * Worker that adds one audio, by owner and id, to the user's audios, then reports the outcome
 * through a toast posted to the UI thread.
 */
final class AddToMyAudioTask implements Runnable {
    final AudioListLoader owner;
    final long ownerId;
    final long audioId;

    AddToMyAudioTask(AudioListLoader audioListLoader, long ownerId, long audioId) {
        this.owner = audioListLoader;
        this.ownerId = ownerId;
        this.audioId = audioId;
    }

    @Override
    public final void run() {
        try {
            // The returned value is discarded; success means only that no exception was thrown.
            this.owner.service.addAudio(this.ownerId, this.audioId);
            this.owner.activity.runOnUiThread(new AddSuccessToast(this));
        } catch (IOException e) {
            e.printStackTrace();
            this.owner.activity.runOnUiThread(new NetworkErrorToast(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
            this.owner.activity.runOnUiThread(new AuthErrorToast(this));
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.activity.runOnUiThread(new AddErrorToast(this));
        }
    }
}
