/*
 * Settings screen built on the shared PreferencesFragment. It adds the app's preference XML after
 * the parent's preferences and opens the about and legal dialogs from the matching keys.
 */
package xyz.valrovel.ld.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v7.preference.Preference;

import com.telratro.mediadroid.utils.Analytics;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.dialogs.AboutDialog;
import xyz.valrovel.ld.dialogs.LegalDialog;

public class PreferencesFragment extends com.telratro.mediadroid.fragments.PreferencesFragment {

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(R.string.preferences);

        // Tracks the screen view on every resume, not only on the first display.
        Analytics.trackScreen(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        boolean handled = false;
        FragmentManager fragmentManager = getFragmentManager();

        // The "about" and "legalNotice" keys return false even after showing their dialog; every
        // other key goes to the parent, and the parent's answer is returned.
        switch (preference.getKey()) {
            case "about":
                AboutDialog.showDialog(fragmentManager);
                break;
            case "legalNotice":
                LegalDialog.showDialog(fragmentManager);
                break;
            default:
                handled = super.onPreferenceTreeClick(preference);
                break;
        }

        return handled;
    }

    @Override
    protected void addPreferences() {
        super.addPreferences();

        addPreferencesFromResource(R.xml.preferences);
    }

}
