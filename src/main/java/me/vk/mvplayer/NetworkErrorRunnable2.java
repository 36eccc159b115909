package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

/**
 * Runnable for a failed page load: it puts the controller's list footer into its error state and
 * shows the network error message in a long toast.
 */
final class NetworkErrorRunnable2 implements Runnable {
    final LoadSingleRunnable task;

    NetworkErrorRunnable2(final LoadSingleRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.controller.activity.listView.getLoaderView().setState(TableState.ERROR);

        Toast.makeText(task.controller.activity.getApplicationContext(), task.controller.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }
}
