package valteno.kidduaapp;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message, with a title where one is given, in a dialog that the user dismisses.
 */
public class ViewDialog {

    public void showDialog(Activity activity, String msg) {
        showDialog(activity, msg, null);
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog; a null title shows none.
     */
    public void showDialog(Activity activity, String msg, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
