/*
 * Closes the licenses alert on OK. The dialog parameter shadows the field, so cancel acts on the
 * shown alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class LicensesDialogOkListener implements DialogInterface.OnClickListener {

    final LicensesDialog dialog;

    LicensesDialogOkListener(final LicensesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
