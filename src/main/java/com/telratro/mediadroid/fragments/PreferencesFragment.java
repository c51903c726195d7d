/*
 * Builds its preference screen in code. addPreferences creates an empty screen and installs it,
 * then adds a download folder text field and a DownloadManager check box. Their keys are the ones
 * DownloadPreferences reads.
 */
package com.telratro.mediadroid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.preferences.DownloadPreferences;

/**
 * Preferences screen holding the download preferences that DownloadPreferences reads; subclasses
 * add theirs in addPreferences().
 */
public abstract class PreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferences();
    }

    /**
     * Subclasses overriding this must call super first, because it creates and sets the screen
     * they add to.
     */
    protected void addPreferences() {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);

        EditTextPreference downloadPath = new EditTextPreference(context);
        downloadPath.setKey("downloadPath");
        downloadPath.setTitle(R.string.download_path);
        // The default is the saved path, or else the public Downloads folder, as
        // DownloadPreferences resolves it.
        downloadPath.setDefaultValue(DownloadPreferences.getDownloadPath(context));
        screen.addPreference(downloadPath);

        CheckBoxPreference downloadManager = new CheckBoxPreference(context);
        downloadManager.setKey("useDownloadManager");
        downloadManager.setTitle(R.string.use_download_manager);
        downloadManager.setDefaultValue(false);
        screen.addPreference(downloadManager);
    }

    /**
     * Casts the host activity, so this works only while attached to an AppCompatActivity.
     */
    protected ActionBar getSupportActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

}
