/*
 * Shows open source license text in an alert whose message comes from an HTML string resource,
 * with one OK button handled by LicensesDialogOkListener.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import me.vk.mvplayer.R;

public final class LicensesDialog {

    private final Context context;

    public LicensesDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.opensourcelicenses_title));
        // Html.fromHtml turns the markup in the resource into styled text before display.
        builder.setMessage(Html.fromHtml(context.getString(R.string.opensourcelicenses_message)));
        builder.setPositiveButton(R.string.ok, new LicensesDialogOkListener(this));
        builder.create().show();
    }

}
