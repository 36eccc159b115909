/*
 * Shows a non-cancelable alert promoting an app. The now button opens the PromoInfo url through
 * PromoteAppNowListener, and the later button cancels through PromoteAppLaterListener.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.promo.data.model.PromoInfo;

import me.vk.mvplayer.R;

public final class PromoteAppDialog {

    final Context context;
    final PromoInfo promoInfo;


    public PromoteAppDialog(final Context context, final PromoInfo promoInfo) {
        this.context = context;
        this.promoInfo = promoInfo;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.promote_app_dialog_message));
        // Back presses cannot close it, so the user must press one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.promote_app_dialog_now), new PromoteAppNowListener(this));
        builder.setNegativeButton(context.getString(R.string.promote_app_dialog_later), new PromoteAppLaterListener(this));
        builder.create().show();
    }

}
