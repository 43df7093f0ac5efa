package com.zalberio.one.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.zalberio.one.free.analytics.AnalyticsLogger;

public final class AppRatingHelper {
    public static final AppRatingHelper INSTANCE = new AppRatingHelper();

    private AppRatingHelper() {
    }

    /**
     * Shows the changelog snackbar; the action button runs viewChangelog.
     */
    public static void showChangelogSnackbar(View view, View.OnClickListener viewChangelog) {
        Snackbar snackbar = Snackbar.make(view, R.string.snackbar_changelog, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.view_changelog, viewChangelog);
        snackbar.show();
    }

    // asks for a rating on every tenth launch once enough time has passed and the user has not rated yet
    public static boolean shouldPromptRating(Activity activity) {
        if (activity != null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("latin_rating", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return false;
            }
            boolean hasRated = sharedPreferences.getBoolean("has_rated", false);
            // A missing key counts as 1. On a fresh install the stored counter goes 2, 3 … 9, then
            // (9 + 1) % 10 = 0 is written. The launch after that reads 0 and can prompt.
            int timesOpened = sharedPreferences.getInt("times_opened", 1);
            long notesTime = AnalyticsLogger.getNotesTime(activity);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The counter is rewritten on every call, even when the method returns false, so it
            // stays in 0..9.
            edit.putInt("times_opened", (timesOpened + 1) % 10);
            edit.apply();
            // All three conditions are required. Once has_rated is true the prompt never returns,
            // and the 900 is compared in the units getNotesTime returns (seconds).
            if (!hasRated && notesTime > 900 && timesOpened % 10 == 0) {
                return true;
            }
        }
        return false;
    }

    // stores the current version code and reports whether it is newer than the one saved before
    public static boolean hasVersionChanged(Activity activity) {
        if (activity != null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("latin_version", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return false;
            }
            // A missing key reads as 0, so the first run after install also reports a change.
            int savedVersionCode = sharedPreferences.getInt("versionCode", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The current code is stored before the comparison. Only the first call after an
            // upgrade returns true; later calls compare 24 with 24.
            edit.putInt("versionCode", 24);
            edit.apply();
            if (24 > savedVersionCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets has_rated, which makes shouldPromptRating return false from then on.
     */
    public static void markRated(Activity activity) {
        if (activity != null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("latin_rating", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("has_rated", true);
            edit.apply();
        }
    }

    /**
     * Shows the rating snackbar; the action button runs rate.
     */
    public static void showRatingSnackbar(View view, View.OnClickListener rate) {
        Snackbar snackbar = Snackbar.make(view, R.string.snackbar_rating, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.rate, rate);
        snackbar.show();
    }
}
