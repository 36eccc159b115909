/*
 * UI-thread step after UpdateFetchTask fetches VersionInfo. A forced update always shows the
 * dialog. Otherwise the server code must be strictly greater, so 42 against an installed 41 shows
 * it and 41 against 41 does not. A failed package lookup prints its trace and shows nothing.
 */
package me.vk.mvplayer;

import android.content.pm.PackageManager;

import com.app.api.model.VersionInfo;

final class UpdateDialogTask implements Runnable {
    final UpdateFetchTask owner;
    final VersionInfo info;

    UpdateDialogTask(UpdateFetchTask owner, VersionInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        UpdateChecker checker = this.owner.owner;
        if (info.forceUpdate) {
            MainActivity.showUpdateDialog(checker.activity, info);
        } else {
            // Offer the update only when the server version is newer than the installed one
            try {
                int versionCode = checker.activity.getPackageManager().getPackageInfo(checker.activity.getPackageName(), 0).versionCode;
                if (info.versionCode > versionCode) {
                    MainActivity.showUpdateDialog(checker.activity, info);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
