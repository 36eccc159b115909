package me.vk.mvplayer;

import java.io.IOException;

/**
 * Worker that adds one audio, by owner and id, to the user's audios, then reports the outcome
 * through a toast posted to the UI thread.
 */
final class AddToMyAudioTask implements Runnable {
    final AudioListLoader owner;
    final long audioId;
    final long ownerId;

    AddToMyAudioTask(AudioListLoader audioListLoader, long audioId, long ownerId) {
        this.owner = audioListLoader;
        this.audioId = audioId;
        this.ownerId = ownerId;
    }

    @Override
    public final void run() {
        try {
            // The returned value is discarded; success means only that no exception was thrown.
            this.owner.service.addAudio(this.audioId, this.ownerId);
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
