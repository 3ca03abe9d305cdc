/*
 * Implements a dialog button click handler that closes the dialog it belongs to, for any button.
 */
package kr.co.selmevik.sejongtong.common;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
