package com.dalvolia.ielts.reading.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    private Utils() {
    }

    /**
     * Starts the app with this package name, or opens its store page when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public static void openWebURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
