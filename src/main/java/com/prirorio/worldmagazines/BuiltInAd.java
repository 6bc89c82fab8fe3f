/*
 * Builds and shows a two-button dialog advertising a link, configured through chained setters that
 * each return the same instance. show() always displays it, while smartShow() first hashes the
 * concatenated text fields and skips the dialog when that hash equals the one saved in default
 * shared preferences under "LastAcceptedBuiltInAd". Pressing the positive button opens the link
 * and then saves the current hash, so smartShow() will not offer the same content again. The
 * negative button only dismisses the dialog.
 */
package com.prirorio.worldmagazines;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;

public class BuiltInAd {
    private Activity activity;
    private String title;
    private String body;
    private String link;
    private String negativeButton;
    private String positiveButton;
    /**
     * Hash of the ad content. It holds the empty-string hash until smartShow() recomputes it, so
     * accepting after a plain show() saves that starting value instead of a content hash.
     */
    private int hashCode;

    public BuiltInAd(Activity activity) {
        this.activity = activity;
        hashCode = "".hashCode();
    }

    public BuiltInAd setTitle(String title) {
        this.title = title;
        return this;
    }

    public BuiltInAd setBody(String body) {
        this.body = body;
        return this;
    }

    public BuiltInAd setLink(String link) {
        this.link = link;
        return this;
    }

    public BuiltInAd setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
       return this;
    }

    public BuiltInAd setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }

    public void show() {
        showAlertDialog();
    }

    public void smartShow() {
        // String concatenation turns an unset field into the text "null", so a null field still
        // gives a repeatable hash rather than an exception.
        hashCode = (title + body + link + positiveButton + negativeButton).hashCode();

        Log.i("hashCode:", (title + body + link + positiveButton + negativeButton) + "\nhash:" + hashCode);

        // Only show an ad whose content differs from the last one the user accepted
        int last = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LastAcceptedBuiltInAd", "".hashCode());
        if (last != hashCode)
            showAlertDialog();
    }

    private void showAlertDialog() {
        // Does nothing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if(!activity.isFinishing())
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(body)
                    .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openUrl(activity, link);
                            // Saved only after openUrl returns, so if starting the viewer throws,
                            // the ad is not marked as accepted and smartShow() will offer it
                            // again.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("LastAcceptedBuiltInAd", hashCode).apply();
                        }
                    })
                    .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
    }

    private void openUrl(Activity activity, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }
}
