package me.vk.mvplayer;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Выполняет загрузку списка друзей.
 */
final class FriendsLoader {
    final UsersActivity activity;
    final VkClient friendsProvider;

    public FriendsLoader(final UsersActivity activity, final VkClient friendsProvider) {
        this.activity = activity;
        this.friendsProvider = friendsProvider;
    }

    /**
     * Загружает список в фоновом потоке, начиная с указанной позиции.
     *
     * @param offset позиция, с которой начинается загрузка
     */
    final void loadFriends(final long offset) {
        // The footer shows loading, and retry is bound to the same offset, before the worker
        // starts.
        activity.userListView.getLoaderView().setState(TableState.LOADING);
        activity.userListView.getLoaderView().setRetryListener(new RetryClickListener(this, offset));

        // A fresh thread per call; repeated calls can run loads in parallel.
        final Thread thread = new Thread(new FriendsLoadRunnable(this, offset));
        thread.start();
    }

    /**
     * Обновляет контент.
     */
    public final void refresh() {
        // The event is sent only when analytics are enabled.
        if (MainApplication.analyticsEnabled) {
            final Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
            tracker.send(new HitBuilders.EventBuilder().setCategory(activity.getString(R.string.analytics_category_USER_REQUEST)).setAction(activity.getString(R.string.analytics_action_GET_MY_FRIENDS)).build());
        }
        // Clearing first and loading from 0 restarts the list from the beginning.
        activity.userListView.clearUsers();
        loadFriends(0);
    }

}
