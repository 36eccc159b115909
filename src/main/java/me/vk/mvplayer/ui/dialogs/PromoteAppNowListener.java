/*
 * Handles the now button of PromoteAppDialog by opening the promo url with an ACTION_VIEW intent
 * started from the dialog's context.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PromoteAppNowListener implements DialogInterface.OnClickListener {

    final PromoteAppDialog promoter;
    
    PromoteAppNowListener(final PromoteAppDialog promoter) {
        this.promoter = promoter;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The url is parsed as given, so its scheme decides which app handles the view.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoter.promoInfo.url));
        promoter.context.startActivity(intent);
    }

}
