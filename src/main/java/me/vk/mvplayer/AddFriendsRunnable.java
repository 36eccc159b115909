/*
 * Appends one loaded page of playlists to the controller's list view, then prepares the next page
 * load and restores the list footer and search filter. The offset comes from the task that
 * produced the page, so the new callbacks continue from there.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.Playlist;

import java.util.ArrayList;

final class AddFriendsRunnable implements Runnable {

    final LoadSingleRunnable task;
    /**
     * A raw list; each element is cast to Playlist when it is added.
     */
    final ArrayList groups;

    AddFriendsRunnable(final LoadSingleRunnable task, final ArrayList groups) {
        this.task = task;
        this.groups = groups;
    }

    @Override
    public final void run() {
        final GroupsController owner = task.controller;
        final long offset = task.offset;

        for (int i = 0; i < groups.size(); i++) {
            owner.activity.listView.addItem((Playlist) groups.get(i));
        }

        // The callbacks are replaced only when the page had items; an empty page keeps the
        // listeners already set, so nothing new is bound to this offset.
        if (groups.size() > 0) {
            // установка новых колбэков
            owner.activity.listView.setListener(new DelayedLoadCallback(owner, offset));
            owner.activity.listView.getLoaderView().setMoreListener(new DelayedLoadClickListener(owner, offset));
        }

        owner.activity.listView.getLoaderView().setVisibility(View.GONE);

        // The new rows are filtered again against the active query, so they match the rows already
        // shown.
        if (owner.activity.searchQuery.length() > 0) {
            owner.activity.listView.filterGroups(owner.activity.searchQuery);
        }
    }
}
