package me.vk.mvplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.SlidingDrawer;

import com.api.client.model.MediaItem;
import com.app.api.model.ApiConfig;
import com.app.api.model.VersionInfo;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.history.SearchHistory;
import me.vk.mvplayer.player.AudioPlayerService;
import me.vk.mvplayer.ui.dialogs.PromoteAppDialog;
import me.vk.mvplayer.ui.dialogs.RateAppDialog;
import me.vk.mvplayer.ui.dialogs.UpdateAppDialog;
import me.vk.mvplayer.ui.dialogs.VkGroupDialog;
import me.vk.mvplayer.ui.player.AudioPlayerView;
import me.vk.mvplayer.ui.table.audio.AudioListView;
import me.vk.mvplayer.ui.table.video.VideoListView;
import me.vk.mvplayer.ui.track.menu.TrackActionsDialog;
import me.vk.mvplayer.ui.track.menu.TrackInfoDialog;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * The main screen: the audio and video lists, the player in a drawer, the options menu with its
 * search field. It creates the loaders, connections and callbacks, and takes the results of the
 * login, settings, friends and groups screens.
 */
public final class MainActivity extends Activity {

    static final String TAG = MainActivity.class.getSimpleName();

    private static final int LOGIN_REQUEST = 1;
    private static final int SETTINGS_REQUEST = 2;
    private static final int USERS_REQUEST = 3;
    private static final int GROUPS_REQUEST = 4;

    AudioListView audioListView;
    VideoListView videoListView;
    AudioPlayerView audioPlayerView;
    PlayerServiceConnection audioPlayerConnection;
    DownloadServiceConnection downloadConnection;
    VkClient authManager;
    MainMenu optionsMenuHelper;
    AudioListLoader audioListLoader;
    VideoListController videoListController;
    DirectoryScanner directoryScanner;
    AudioOpener audioOpener;
    ActivityHolder activityHolder;
    SelectionActionModeController selectionController;
    SearchView searchView;
    SimpleCursorAdapter suggestionsAdapter;
    MediaType dataType = MediaType.AUDIO;
    boolean responsePending = false;
    boolean searchActive = false;
    boolean drawerOpen = false;
    boolean initialLoad = true;
    String searchQuery = "";
    /**
     * The server's config as UpdateChecker.loadConfig brings it; its promo is offered on leaving.
     */
    ApiConfig apiConfig;

    private ProfileLoader profileLoader;
    private UpdateChecker updateChecker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        audioListView = (AudioListView) findViewById(R.id.audioListView);
        videoListView = (VideoListView) findViewById(R.id.videoListView);
        audioPlayerView = (AudioPlayerView) findViewById(R.id.audioPlayerView);

        authManager = new VkClient(getApplicationContext());
        audioListLoader = new AudioListLoader(this, authManager);
        videoListController = new VideoListController(this, authManager);
        profileLoader = new ProfileLoader(this, authManager);
        updateChecker = new UpdateChecker(this, authManager);
        directoryScanner = new DirectoryScanner(this);
        audioPlayerConnection = new PlayerServiceConnection(this);
        downloadConnection = new DownloadServiceConnection(this);
        audioOpener = new AudioOpener(this);
        activityHolder = new ActivityHolder(this);
        selectionController = new SelectionActionModeController(this);

        final AudioTableCallback audioCallback = new AudioTableCallback(this);
        audioListView.setQueryListener(audioCallback);
        audioListView.setActionListener(audioCallback);
        audioListView.setSelectionListener(audioCallback);
        final VideoItemActionHandler videoHandler = new VideoItemActionHandler(this);
        videoListView.setItemListener(videoHandler);
        videoListView.setStatusListener(videoHandler);
        videoListView.setActionListener(videoHandler);
        audioPlayerView.setListener(new PlayerCallbackAdapter(this));

        // The player drawer starts open, so the player bar shows; back closes it first.
        final SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.drawer);
        drawer.setOnDrawerOpenListener(new MainDrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new MainDrawerCloseListener(this));
        drawer.open();

        // Suggestions are the stored search requests (columns _id and suggest_text_1).
        SearchHistory.getInstance(getApplicationContext()).open();
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1 }, new int[] { android.R.id.text1 }, 0);

        // Flags 0 only re-attach to services that are already running (playing, downloading).
        bindService(new Intent(this, AudioPlayerService.class), audioPlayerConnection, 0);
        bindService(new Intent(this, DownloadService.class), downloadConnection, 0);

        if (authManager.isLoggedIn()) {
            updateChecker.checkForUpdate();
            updateChecker.loadConfig();
            updateChecker.syncAccount();
        }
        if (savedInstanceState == null && AppPreferences.isShowVkGroupDialog(this)) {
            final VkGroupDialog groupDialog = new VkGroupDialog(this);
            groupDialog.setListener(new MainRefreshListener(this));
            groupDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        optionsMenuHelper = new MainMenu(this, menu);
        searchView = (SearchView) optionsMenuHelper.searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnSuggestionListener(new SuggestionClickListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        optionsMenuHelper.updateMenu();
        // The start's scan ends in RefreshIfNeeded, which applies the launch option once. It starts
        // here, after updateMenu has cleared a signed-out user's title, so the list keeps its title.
        if (initialLoad) {
            new Thread(new ScanDirectoriesTask(directoryScanner)).start();
        }
        // The user's name goes into the logout item, so it is asked for once the menu exists.
        if (authManager.isLoggedIn()) {
            profileLoader.loadProfile();
        }
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case LOGIN_REQUEST:
                authManager.login(data.getStringExtra("token"), data.getLongExtra("user_id", 0));
                optionsMenuHelper.updateMenu();
                profileLoader.loadProfile();
                updateChecker.loadConfig();
                updateChecker.checkForUpdate();
                break;
            case SETTINGS_REQUEST:
                if (data.getBooleanExtra("searchHistoryClear", false)) {
                    SearchHistory.getInstance(getApplicationContext()).clear();
                }
                // Deleting the downloaded files clears the audio and the video directory.
                if (data.getBooleanExtra("audioDirectoryClear", false)) {
                    new Thread(new CleanDirectoriesTask(directoryScanner,
                            ProgressDialog.show(this, null, getString(R.string.wait), true, false))).start();
                    new Thread(new CleanVideoDirectoryTask(directoryScanner,
                            ProgressDialog.show(this, null, getString(R.string.wait), true, false))).start();
                } else if (data.getBooleanExtra("audioDirectory", false)) {
                    directoryScanner.startAudioClean();
                }
                break;
            case USERS_REQUEST:
                final long userId = data.getLongExtra("user_id", 0);
                final String userName = data.getStringExtra("user_name") + " " + data.getStringExtra("user_surname");
                switch ((UserRequestType) data.getSerializableExtra("result")) {
                    case GET_AUDIOS_LIST:
                        audioListLoader.loadUserAudios(userName, userId);
                        break;
                    case GET_AUDIOS_WALL:
                        audioListLoader.loadUserWallAudios(userName, userId);
                        break;
                    case GET_VIDEOS_LIST:
                        videoListController.showUserVideos(userName, userId);
                        break;
                    case GET_VIDEOS_WALL:
                        videoListController.showWallVideos(userName, userId);
                        break;
                    case GET_VIDEOS_WITH_USER:
                        videoListController.showVideosWithUser(userName, userId);
                        break;
                }
                break;
            case GROUPS_REQUEST:
                final long groupId = data.getLongExtra("group_id", 0);
                final String groupName = data.getStringExtra("group_name");
                switch ((MediaRequestType) data.getSerializableExtra("result")) {
                    case GET_AUDIOS_LIST:
                        audioListLoader.loadGroupAudios(groupName, groupId);
                        break;
                    case GET_AUDIOS_WALL:
                        audioListLoader.loadGroupWallAudios(groupName, groupId);
                        break;
                    case GET_VIDEOS_LIST:
                        videoListController.showGroupVideos(groupName, groupId);
                        break;
                    case GET_VIDEOS_WALL:
                        videoListController.showGroupWall(groupName, groupId);
                        break;
                }
                break;
        }
    }

    /**
     * An open player drawer closes first. Leaving asks for a rating while the preferences say so
     * (its "later" finishes the activity), then offers the config's promoted app once.
     */
    @Override
    public void onBackPressed() {
        if (drawerOpen) {
            ((SlidingDrawer) findViewById(R.id.drawer)).close();
        } else if (AppPreferences.isShowRateAppDialog(this)) {
            final RateAppDialog rateDialog = new RateAppDialog(this);
            rateDialog.setRateListener(new MainActionListener(this));
            rateDialog.setCancelListener(new FinishActivityListener(this));
            rateDialog.show();
        } else if (apiConfig != null && apiConfig.promo != null) {
            new PromoteAppDialog(this, apiConfig.promo).show();
            apiConfig = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        audioPlayerConnection.unbindPlayer();
        unbindService(downloadConnection);
        SearchHistory.getInstance(getApplicationContext()).close();
        super.onDestroy();
    }

    /**
     * Applies the launch option chosen in the settings; RefreshIfNeeded calls it after the start's
     * directory scan. The lists of the account need a login.
     */
    final void applyLaunchOption() {
        initialLoad = false;
        switch (AppPreferences.getLaunchOption(this)) {
            case SHOW_MY_AUDIOS:
                if (authManager.isLoggedIn()) {
                    audioListLoader.loadMyAudios();
                }
                break;
            case SHOW_DOWNLOADED_AUDIOS:
                audioListLoader.loadDownloadedAudios();
                break;
            case SHOW_MY_VIDEOS:
                if (authManager.isLoggedIn()) {
                    videoListController.showMyVideos();
                }
                break;
            case SHOW_DOWNLOADED_VIDEOS:
                videoListController.loadDownloadedVideos();
                break;
            default:
                break;
        }
    }

    /**
     * Called by every paging listener after its onMore. The scroll listeners call onMore on each
     * scroll event at the end of a list, and the page loads do not check responsePending, so the
     * listener is dropped once its page is asked for; the page's result installs the next one.
     */
    final void onLoadMore() {
        audioListView.removeListener();
        videoListView.removeListener();
    }

    /** Opens the friends screen; its result is a list of the chosen friend. */
    final void pickFriend(final MediaType type) {
        startActivityForResult(new Intent(this, UsersActivity.class).putExtra("dataType", type), USERS_REQUEST);
    }

    /** Opens the groups screen; its result is a list of the chosen group. */
    final void pickGroup(final MediaType type) {
        startActivityForResult(new Intent(this, GroupsActivity.class).putExtra("mediaType", type), GROUPS_REQUEST);
    }

    /** Opens the login screen (the login menu item). */
    final void showLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
    }

    /** Opens the settings screen (the settings menu item). */
    final void showSettings() {
        startActivityForResult(new Intent(this, SettingsActivity.class), SETTINGS_REQUEST);
    }

    /**
     * Shows the actions of a track. The dialog offers "delete from list" when the own track id equals
     * the track's id, which MediaItemActionHandler allows for the user's own tracks only.
     */
    final void showTrackActions(final MediaItem track, final DownloadState state) {
        final TrackActionsDialog dialog = new TrackActionsDialog(this, track, state);
        dialog.setOwnTrackId(track.ownerId == authManager.getUserId() ? track.id : 0);
        dialog.setListener(new MediaItemActionHandler(this));
        dialog.show();
    }

    final void showItemInfo(final MediaItem item) {
        new TrackInfoDialog(this, item).show();
    }

    static void showUpdateDialog(final MainActivity activity, final VersionInfo info) {
        new UpdateAppDialog(activity, info).show();
    }
}
