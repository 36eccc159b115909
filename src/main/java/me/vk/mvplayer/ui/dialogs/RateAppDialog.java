/*
 * Asks the user to rate the app in a non-cancelable alert. The now button opens the store page and
 * then calls the rate callback; the later button cancels the alert, which fires the cancel
 * listener and so the cancel callback.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import me.vk.mvplayer.R;

public final class RateAppDialog {

    /**
     * Both callbacks are package-private fields that the listeners read at click time, and either
     * may stay null.
     */
    RateAppNowCallback rateListener = null;
    RateAppCancelCallback cancelListener = null;
    final Context context;


    public RateAppDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.rate_app_dialog_message));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.rate_app_dialog_now), new RateAppNowListener(this));
        builder.setNegativeButton(context.getString(R.string.rate_app_dialog_later), new RateAppLaterListener(this));
        builder.setOnCancelListener(new RateAppCancelListener(this));
        builder.create().show();
    }

    public final void setCancelListener(final RateAppCancelCallback listener) {
        this.cancelListener = listener;
    }

    public final void setRateListener(final RateAppNowCallback listener) {
        this.rateListener = listener;
    }

}
