/*
 * Opens this app's store listing through the market: URI. When no activity handles that scheme, it
 * opens the store's web page with the same package id instead, then runs the rate callback.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppNowListener implements DialogInterface.OnClickListener {

    final RateAppDialog dialog;

    RateAppNowListener(final RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final String appPackageName = dialog.context.getPackageName();
        try {
            final Intent intentGooglePlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            dialog.context.startActivity(intentGooglePlay);
        } catch (final ActivityNotFoundException e) {
            final Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            dialog.context.startActivity(intentBrowser);
        }
        // Runs after whichever of the two starts succeeded, so the callback fires for either page.
        if (dialog.rateListener != null) {
            dialog.rateListener.onRate();
        }
    }

}
