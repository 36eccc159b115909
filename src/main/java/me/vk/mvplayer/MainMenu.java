/*
 * Inflates the main options menu from R.menu.main, keeps a final handle on each item and gives
 * many items a click listener built with this menu and the activity. After construction,
 * updateMenu switches items on and off by login state and shows the download entry when audios are
 * pending. setTabItemsHidden hides or shows the top-level audio, video and menu entries as one
 * group. The genre listeners reach the activity's audio list loader through the mainActivity field
 * here.
 */
package me.vk.mvplayer;

import android.view.Menu;
import android.view.MenuItem;

import me.vk.mvplayer.data.media.MediaRepository;

final class MainMenu {

    /**
     * The owning activity. updateMenu reads its authManager, setTabItemsHidden reads its
     * optionsMenuHelper, and the listeners read its audioListLoader through menu.mainActivity.
     */
    final MainActivity mainActivity;

    /**
     * The menu passed in by the activity. Every item field below is looked up from it once, in the
     * constructor.
     */
    private final Menu menu;

    /**
     * The handles are final and bound to this one Menu instance, so a newly created Menu needs a
     * new MainMenu.
     */
    public final MenuItem searchItem;
    public final MenuItem audiosItem;
    public final MenuItem audiosMyItem;
    public final MenuItem audiosMyListItem;
    public final MenuItem audiosMyWallItem;
    public final MenuItem audiosMyFriendsItem;
    public final MenuItem audiosMyGroupsItem;
    public final MenuItem audiosPopularItem;
    public final MenuItem audiosPopularAllItem;
    public final MenuItem audiosPopularRockItem;
    public final MenuItem audiosPopularPopItem;
    public final MenuItem audiosPopularRapHipHopItem;
    public final MenuItem audiosPopularEasyListeningItem;
    public final MenuItem audiosPopularDanceHouseItem;
    public final MenuItem audiosPopularInstrumentalItem;
    public final MenuItem audiosPopularMetalItem;
    public final MenuItem audiosPopularAlternativeItem;
    public final MenuItem audiosPopularDubstepItem;
    public final MenuItem audiosPopularJazzBluesItem;
    public final MenuItem audiosPopularDrumBassItem;
    public final MenuItem audiosPopularTranceItem;
    public final MenuItem audiosPopularChansonItem;
    public final MenuItem audiosPopularEthnicItem;
    public final MenuItem audiosPopularAcousticVocalItem;
    public final MenuItem audiosPopularReggaeItem;
    public final MenuItem audiosPopularClassicalItem;
    public final MenuItem audiosPopularIndiePopItem;
    public final MenuItem audiosPopularSpeechItem;
    public final MenuItem audiosPopularElectroPopDiscoItem;
    public final MenuItem audiosPopularOtherItem;
    public final MenuItem audiosRecommendedItem;
    public final MenuItem audiosDownloadedItem;
    public final MenuItem videosItem;
    public final MenuItem videosMyItem;
    public final MenuItem videosMyListItem;
    public final MenuItem videosWithMeItem;
    public final MenuItem videosMyFriendsItem;
    public final MenuItem videosMyGroupsItem;
    public final MenuItem downloadItem;
    public final MenuItem downloadStopItem;
    public final MenuItem downloadRestartItem;
    public final MenuItem menuItem;
    public final MenuItem loginItem;
    public final MenuItem logoutItem;
    public final MenuItem settingsItem;

    public MainMenu(MainActivity activity, Menu menu) {
        this.mainActivity = activity;
        this.menu = menu;
        // Inflation has to come before any findItem call. Without it every lookup returns null,
        // and the setOnMenuItemClickListener calls below throw a NullPointerException.
        activity.getMenuInflater().inflate(R.menu.main, this.menu);
        // Menu.findItem returns null for an id that is not in R.menu.main. Every id used here must
        // exist in that resource, or the listener calls fail.
        searchItem = this.menu.findItem(R.id.action_search);
        // This item gets no click listener in this constructor. The same holds for searchItem,
        // audiosMyItem, audiosPopularItem, videosItem, videosMyItem, downloadItem and menuItem.
        audiosItem = this.menu.findItem(R.id.action_audios);
        audiosMyItem = this.menu.findItem(R.id.action_audios_my);
        audiosMyListItem = this.menu.findItem(R.id.action_audios_my_list);
        // Each listener is a new object that holds this MainMenu, so the menu stays reachable for
        // as long as the items are.
        audiosMyListItem.setOnMenuItemClickListener(new AudioMyListMenuListener(this, activity));
        audiosMyWallItem = this.menu.findItem(R.id.action_audios_my_wall);
        audiosMyWallItem.setOnMenuItemClickListener(new StopMenuListener(this, activity));
        audiosMyFriendsItem = this.menu.findItem(R.id.action_audios_my_friends);
        audiosMyFriendsItem.setOnMenuItemClickListener(new AudioFilterMenuListener(this, activity));
        audiosMyGroupsItem = this.menu.findItem(R.id.action_audios_my_groups);
        audiosMyGroupsItem.setOnMenuItemClickListener(new AudioTabMenuListener(this, activity));
        audiosPopularItem = this.menu.findItem(R.id.action_audios_popular);
        audiosPopularAllItem = this.menu.findItem(R.id.action_audios_popular_all);
        // From here to the 'other' item, each popular-genre item gets its own listener class. The
        // genre listeners shown in this code each call loadPopularAudios with one Genre constant
        // and return true.
        audiosPopularAllItem.setOnMenuItemClickListener(new AllGenresMenuListener(this, activity));
        audiosPopularRockItem = this.menu.findItem(R.id.action_audios_popular_rock);
        audiosPopularRockItem.setOnMenuItemClickListener(new RockMenuListener(this, activity));
        audiosPopularPopItem = this.menu.findItem(R.id.action_audios_popular_pop);
        audiosPopularPopItem.setOnMenuItemClickListener(new PopMenuListener(this, activity));
        audiosPopularRapHipHopItem = this.menu.findItem(R.id.action_audios_popular_raphiphop);
        audiosPopularRapHipHopItem.setOnMenuItemClickListener(new RapHipHopMenuListener(this, activity));
        audiosPopularEasyListeningItem = this.menu.findItem(R.id.action_audios_popular_easylistening);
        audiosPopularEasyListeningItem.setOnMenuItemClickListener(new EasyListeningMenuListener(this, activity));
        audiosPopularDanceHouseItem = this.menu.findItem(R.id.action_audios_popular_dancehouse);
        audiosPopularDanceHouseItem.setOnMenuItemClickListener(new DanceHouseMenuListener(this, activity));
        audiosPopularInstrumentalItem = this.menu.findItem(R.id.action_audios_popular_instrumental);
        audiosPopularInstrumentalItem.setOnMenuItemClickListener(new InstrumentalMenuListener(this, activity));
        audiosPopularMetalItem = this.menu.findItem(R.id.action_audios_popular_metal);
        audiosPopularMetalItem.setOnMenuItemClickListener(new MetalMenuListener(this, activity));
        audiosPopularAlternativeItem = this.menu.findItem(R.id.action_audios_popular_alternative);
        audiosPopularAlternativeItem.setOnMenuItemClickListener(new AlternativeMenuListener(this, activity));
        audiosPopularDubstepItem = this.menu.findItem(R.id.action_audios_popular_dubstep);
        audiosPopularDubstepItem.setOnMenuItemClickListener(new DubstepMenuListener(this, activity));
        audiosPopularJazzBluesItem = this.menu.findItem(R.id.action_audios_popular_jazzblues);
        audiosPopularJazzBluesItem.setOnMenuItemClickListener(new JazzBluesMenuListener(this, activity));
        audiosPopularDrumBassItem = this.menu.findItem(R.id.action_audios_popular_drumbass);
        audiosPopularDrumBassItem.setOnMenuItemClickListener(new DrumBassMenuListener(this, activity));
        audiosPopularTranceItem = this.menu.findItem(R.id.action_audios_popular_trance);
        audiosPopularTranceItem.setOnMenuItemClickListener(new TranceMenuListener(this, activity));
        audiosPopularChansonItem = this.menu.findItem(R.id.action_audios_popular_chanson);
        audiosPopularChansonItem.setOnMenuItemClickListener(new ChansonMenuListener(this, activity));
        audiosPopularEthnicItem = this.menu.findItem(R.id.action_audios_popular_ethnic);
        audiosPopularEthnicItem.setOnMenuItemClickListener(new EthnicMenuListener(this, activity));
        audiosPopularAcousticVocalItem = this.menu.findItem(R.id.action_audios_popular_acousticvocal);
        audiosPopularAcousticVocalItem.setOnMenuItemClickListener(new AcousticVocalMenuListener(this, activity));
        audiosPopularReggaeItem = this.menu.findItem(R.id.action_audios_popular_reggae);
        audiosPopularReggaeItem.setOnMenuItemClickListener(new ReggaeMenuListener(this, activity));
        audiosPopularClassicalItem = this.menu.findItem(R.id.action_audios_popular_classical);
        audiosPopularClassicalItem.setOnMenuItemClickListener(new ClassicalMenuListener(this, activity));
        audiosPopularIndiePopItem = this.menu.findItem(R.id.action_audios_popular_indiepop);
        audiosPopularIndiePopItem.setOnMenuItemClickListener(new IndiePopMenuListener(this, activity));
        audiosPopularSpeechItem = this.menu.findItem(R.id.action_audios_popular_speech);
        audiosPopularSpeechItem.setOnMenuItemClickListener(new SpeechMenuListener(this, activity));
        audiosPopularElectroPopDiscoItem = this.menu.findItem(R.id.action_audios_popular_electropopdisco);
        audiosPopularElectroPopDiscoItem.setOnMenuItemClickListener(new ElectropopDiscoMenuListener(this, activity));
        audiosPopularOtherItem = this.menu.findItem(R.id.action_audios_popular_other);
        audiosPopularOtherItem.setOnMenuItemClickListener(new OtherGenreMenuListener(this, activity));
        audiosRecommendedItem = this.menu.findItem(R.id.action_audios_recommended);
        audiosRecommendedItem.setOnMenuItemClickListener(new ClearFilterMenuListener(this, activity));
        audiosDownloadedItem = this.menu.findItem(R.id.action_audios_downloaded);
        audiosDownloadedItem.setOnMenuItemClickListener(new ResetFilterMenuListener(this, activity));
        videosItem = this.menu.findItem(R.id.action_videos);
        videosMyItem = this.menu.findItem(R.id.action_videos_my);
        videosMyListItem = this.menu.findItem(R.id.action_videos_my_list);
        videosMyListItem.setOnMenuItemClickListener(new ClearTableMenuListener(this, activity));
        videosWithMeItem = this.menu.findItem(R.id.action_videos_with_me);
        videosWithMeItem.setOnMenuItemClickListener(new ReloadTableMenuListener(this, activity));
        videosMyFriendsItem = this.menu.findItem(R.id.action_videos_my_friends);
        videosMyFriendsItem.setOnMenuItemClickListener(new VideoFilterMenuListener(this, activity));
        videosMyGroupsItem = this.menu.findItem(R.id.action_videos_my_groups);
        videosMyGroupsItem.setOnMenuItemClickListener(new VideoTabMenuListener(this, activity));
        downloadItem = this.menu.findItem(R.id.action_download);
        downloadStopItem = this.menu.findItem(R.id.action_download_stop);
        downloadStopItem.setOnMenuItemClickListener(new ExportPlaylistMenuListener(this, activity));
        downloadRestartItem = this.menu.findItem(R.id.action_download_restart);
        downloadRestartItem.setOnMenuItemClickListener(new ImportPlaylistMenuListener(this, activity));
        menuItem = this.menu.findItem(R.id.action_menu);
        loginItem = this.menu.findItem(R.id.action_login);
        loginItem.setOnMenuItemClickListener(new ClearCacheMenuListener(this, activity));
        logoutItem = this.menu.findItem(R.id.action_logout);
        logoutItem.setOnMenuItemClickListener(new RefreshAllMenuListener(this, activity));
        settingsItem = this.menu.findItem(R.id.action_settings);
        settingsItem.setOnMenuItemClickListener(new ResetTableMenuListener(this, activity));
    }

    /**
     * Touches only downloadItem. This method changes neither downloadStopItem nor
     * downloadRestartItem.
     */
    private void setDownloadVisible(boolean visible) {
        if (visible) {
            downloadItem.setVisible(true);
        } else {
            downloadItem.setVisible(false);
        }
    }

    /**
     * Recomputes visibility from the current state on every call, so it can be called again at any
     * time. The track menu's download action and the selection action mode call it after they
     * start downloads.
     */
    public void updateMenu() {
        // When logged in, the search, audio and video account entries and logout are shown. When
        // logged out, they are hidden, login is shown and the activity title is cleared. Items
        // such as audiosMyListItem and the genre entries are not changed here.
        if (mainActivity.authManager.isLoggedIn()) {
            searchItem.setVisible(true);
            audiosMyItem.setVisible(true);
            audiosMyFriendsItem.setVisible(true);
            audiosMyGroupsItem.setVisible(true);
            audiosPopularItem.setVisible(true);
            audiosRecommendedItem.setVisible(true);
            videosMyItem.setVisible(true);
            videosMyFriendsItem.setVisible(true);
            videosMyGroupsItem.setVisible(true);
            loginItem.setVisible(false);
            logoutItem.setVisible(true);
            // The logout title is reloaded from the string resource on each logged-in call. The
            // login title is reloaded the same way in the other branch.
            logoutItem.setTitle(mainActivity.getString(R.string.logout));
        } else {
            searchItem.setVisible(false);
            audiosMyItem.setVisible(false);
            audiosMyFriendsItem.setVisible(false);
            audiosMyGroupsItem.setVisible(false);
            audiosPopularItem.setVisible(false);
            audiosRecommendedItem.setVisible(false);
            videosMyItem.setVisible(false);
            videosMyFriendsItem.setVisible(false);
            videosMyGroupsItem.setVisible(false);
            loginItem.setVisible(true);
            loginItem.setTitle(mainActivity.getString(R.string.login));
            logoutItem.setVisible(false);
            // The title is cleared only in the logged-out branch. The logged-in branch leaves it
            // unchanged.
            mainActivity.setTitle("");
        }
        // The pending count is read synchronously inside updateMenu and does not depend on login
        // state. For example, 0 pending audios hide downloadItem and 3 pending audios show it.
        if (MediaRepository.countPendingAudios(mainActivity.getApplicationContext()) > 0) {
            setDownloadVisible(true);
        } else {
            setDownloadVisible(false);
        }
    }

    /**
     * Shows or hides the audio, video and menu entries together. It reads them from
     * mainActivity.optionsMenuHelper, not from this object's own fields, so it acts on whichever
     * helper the activity holds at that moment.
     */
    public void setTabItemsHidden(boolean hidden) {
        if (hidden) {
            mainActivity.optionsMenuHelper.audiosItem.setVisible(false);
            mainActivity.optionsMenuHelper.videosItem.setVisible(false);
            mainActivity.optionsMenuHelper.menuItem.setVisible(false);
        } else {
            mainActivity.optionsMenuHelper.audiosItem.setVisible(true);
            mainActivity.optionsMenuHelper.videosItem.setVisible(true);
            mainActivity.optionsMenuHelper.menuItem.setVisible(true);
        }
    }
}
