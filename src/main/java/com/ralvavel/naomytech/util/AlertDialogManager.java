/*
 * Static helper that shows a yes/no exit dialog over the given activity; it keeps no state between
 * calls.
 */
package com.ralvavel.naomytech.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvavel.naomytech.R;

public class AlertDialogManager {

    /**
     * Asks whether to leave: yes finishes the activity, no only closes the dialog.
     */
    public static void showDialogAert(final Activity activity) {
        // show() returns at once. Finishing happens later, only when the positive button is
        // clicked, and the null negative listener just lets the dialog dismiss.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Do you want to exit?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("NO", null)
                .show();
    }
}
