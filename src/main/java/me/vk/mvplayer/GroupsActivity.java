package me.vk.mvplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SearchView;

import com.api.client.model.Playlist;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.source.picker.ListPickerDialog;
import me.vk.mvplayer.ui.source.picker.SourcePickerDialog;
import me.vk.mvplayer.ui.table.group.GroupListView;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Groups picker, started for a result: lists the groups, filters them by the search field, and
 * returns the picked group with the chosen list through the select listeners.
 */
public final class GroupsActivity extends Activity {
    GroupListView listView;
    /**
     * Audio or video, from the starting intent's "mediaType" extra; decides which picker a tap
     * opens.
     */
    MediaType mediaType;
    String searchQuery = "";
    boolean searching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        // Null when the starting intent has no "mediaType" extra.
        mediaType = (MediaType) getIntent().getSerializableExtra("mediaType");
        listView = (GroupListView) findViewById(R.id.groupListView);
        listView.setSelectionListener(new GroupSelectListener3(this));
        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new GroupsSearchListener(this));
        searchView.setOnQueryTextFocusChangeListener(new GroupsFocusListener(this));
        // The groups are loaded on every creation, so a recreated activity asks for them again.
        new GroupsController(this, new VkClient(getApplicationContext())).refreshGroups();
    }

    /**
     * Opens the source picker for the tapped group; the choice goes back through
     * GroupSelectListener.
     */
    static void showSourcePicker(GroupsActivity activity, Playlist group) {
        SourcePickerDialog dialog = new SourcePickerDialog(activity, group);
        dialog.setListener(new GroupSelectListener(activity));
        dialog.show();
    }

    /**
     * Opens the list picker for the tapped group; the choice goes back through
     * GroupVideosSelectListener.
     */
    static void showListPicker(GroupsActivity activity, Playlist group) {
        ListPickerDialog dialog = new ListPickerDialog(activity, group);
        dialog.setListener(new GroupVideosSelectListener(activity));
        dialog.show();
    }
}
