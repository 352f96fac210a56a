package com.welrerex.haan.sonma;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

/**
 * The app's small helpers: log, toasts and dialogs, store pages, links and shares.
 */
public class Toaster {
    static final String TAG = "Toaster";
    static final Random random = new Random();

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Exception e) {
        // String.valueOf keeps a null message from reaching Log.e as null; it is logged as the
        // text null, with the stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void showMessage(String message) {
        Log.i(TAG, message);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * May be called off the main thread; the alert shows on it.
     */
    public static void showAlert(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setPositiveButton("OK", null).show();
            }
        });
    }

    public static void showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                         DialogInterface.OnClickListener yesListener,
                                         DialogInterface.OnClickListener noListener) {
        // Each listener gets its button's click; with cancelable false, back and outside taps do
        // not dismiss the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("Yes", yesListener).setNegativeButton("No", noListener).show();
    }

    /**
     * Both ends included.
     */
    public static int randomInt(int min, int max) {
        // nextInt takes the count of values: randomInt(3, 5) draws nextInt(3), 0 to 2, giving 3 to
        // 5. With max below min the bound is zero or less, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static void openStorePage(Activity activity, String packageName) {
        openLink(activity, "market://details?id=" + packageName);
    }

    public static void rateApp(Activity activity) {
        // Uses the running app's own package name, so it opens this app's store page.
        openStorePage(activity, activity.getApplicationInfo().packageName);
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the app, with the title heading it; the text travels as
        // EXTRA_TEXT.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void cleanDirectory(File directory) {
        // listFiles gives null when the path is no directory or can't be read, hence the check.
        // Only the direct entries are deleted, and File.delete leaves a non-empty subdirectory in
        // place.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
