/*
 * Opens the update target from VersionInfo. When packageName is non-empty it tries a market: URI
 * for it and falls back to the url if no activity handles that URI; when packageName is empty it
 * goes straight to the url.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateAppNowListener implements DialogInterface.OnClickListener {

    final UpdateAppDialog dialog;

    UpdateAppNowListener(final UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // isEmpty throws on a null packageName, so the info must carry at least an empty string
        // here.
        if(!this.dialog.info.packageName.isEmpty()) {
            // go to google play by default
            try {
                final Intent intentGooglePlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.info.packageName));
                dialog.context.startActivity(intentGooglePlay);
            } catch (final android.content.ActivityNotFoundException e) {
                // fall back on opening the promo page
                final Intent intentPromo = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.info.url));
                dialog.context.startActivity(intentPromo);
            }
        } else {
            // go to promo page right away
            final Intent intentPromo = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.info.url));
            dialog.context.startActivity(intentPromo);
        }
    }

}
