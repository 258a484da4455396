/*
 * Stand-in (stubs/) for the Play Games sign-in helpers. With no sign-in service here, a connection
 * failure has no resolution: both calls show the given message in a dialog.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    /**
     * Returns whether a resolution was started; here none can be, so the message is shown.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, String fallbackErrorMessage) {
        // Never starts a resolution, unlike the real helper when one exists.
        showMessage(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int resultCode, int errorDescription) {
        showMessage(activity, activity.getString(errorDescription));
    }

    private static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
