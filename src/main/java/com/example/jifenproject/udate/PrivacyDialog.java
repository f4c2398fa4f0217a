/*
 * Keeps a one-time privacy agreement in shared preferences and asks for it with a modal dialog.
 * isAgreed reads the flag and gives false until it has been stored. startDialog shows the dialog:
 * agreeing stores true, then opens MainActivity, while refusing only finishes the caller.
 */
package com.example.jifenproject.udate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.example.jifenproject.MainActivity;

public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
    }

    public static void startDialog(final Activity activity) {
        // Not cancelable, so back or a tap outside cannot dismiss the dialog without a choice.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请您阅读并同意隐私政策后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).apply();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                })
                .setNegativeButton("不同意", (dialog, which) -> activity.finish())
                .show();
    }
}
