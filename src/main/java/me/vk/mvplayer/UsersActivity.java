package me.vk.mvplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SearchView;

import com.api.client.model.User;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.table.user.UserListView;
import me.vk.mvplayer.ui.user.picker.UserPickerDialog;
import me.vk.mvplayer.ui.user.picker.UserVideosPickerDialog;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Friends picker, started for a result: lists the friends, filters them by the search field, and
 * returns the picked friend with the chosen list through the select listeners.
 */
public final class UsersActivity extends Activity {
    UserListView userListView;
    /**
     * Audio or video, from the starting intent's "dataType" extra; decides which picker a tap
     * opens.
     */
    MediaType dataType;
    String searchQuery = "";
    boolean searchActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        // Null when the starting intent has no "dataType" extra.
        dataType = (MediaType) getIntent().getSerializableExtra("dataType");
        userListView = (UserListView) findViewById(R.id.userListView);
        userListView.setItemListener(new UserTableClickListener(this));
        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new UsersSearchListener(this));
        searchView.setOnQueryTextFocusChangeListener(new UsersSearchFocusListener(this));
        // The friends are loaded on every creation, so a recreated activity asks for them again.
        new FriendsLoader(this, new VkClient(getApplicationContext())).refresh();
    }

    /**
     * Opens the audio list picker for the tapped friend; the choice goes back through
     * UserAudiosSelectListener.
     */
    void activateUserAudiosTypePicker(User user) {
        UserPickerDialog dialog = new UserPickerDialog(this, user);
        dialog.setListener(new UserAudiosSelectListener(this));
        dialog.show();
    }

    /**
     * Opens the video list picker for the tapped friend; the choice goes back through
     * UserVideosSelectListener.
     */
    void activateUserVideosTypePicker(User user) {
        UserVideosPickerDialog dialog = new UserVideosPickerDialog(this, user);
        dialog.setListener(new UserVideosSelectListener(this));
        dialog.show();
    }
}
