package xyz.valrovel.ld.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.telratro.mediadroid.bus.BusProvider;
import com.telratro.mediadroid.c_2;
import com.telratro.simpleupdater.UpdaterLauncher;
import com.telratro.simpleupdater.helper.NotifyReceiver;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.ads.AdsAction;
import xyz.valrovel.ld.ads.AdsExpiry;
import xyz.valrovel.ld.appapi.Appapi;
import xyz.valrovel.ld.builders.FragmentBuilder;
import xyz.valrovel.ld.dialogs.SurveyDialog;
import xyz.valrovel.ld.fragments.EventsFragment;
import xyz.valrovel.ld.fragments.PreferencesFragment;
import xyz.valrovel.ld.fragments.XmlEventsFragment;
import xyz.valrovel.ld.subscribe.SubscribePresenter;
import xyz.valrovel.ld.util.PollfishLauncher;
import xyz.valrovel.ld.widget.DrawerHeaderFactory;

/**
 * Main screen: the drawer with the events and preferences screens, the subscribe item, the
 * script API, the surveys that remove the ads for a while and the update notice.
 */
public class MainActivity extends BaseMainActivity
        implements
        Drawer.OnDrawerItemClickListener,
        PollfishSurveyReceivedListener,
        PollfishSurveyCompletedListener {

    private static final String POLLFISH_API_KEY = "YOUR_POLLFISH_API_KEY";

    // As many days as the survey dialog promises.
    private static final int SURVEY_AD_FREE_DAYS = 5;

    private static final int ITEM_SUBSCRIBE = 1;

    private Drawer drawer;
    // Holds the script shell for as long as the activity lives.
    private Appapi appapi;
    private NotifyReceiver notifyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentBuilder events = new FragmentBuilder().setFragmentClass(EventsFragment.class);
        events.withName(R.string.events);
        FragmentBuilder eventList = new FragmentBuilder().setFragmentClass(XmlEventsFragment.class);
        eventList.withName(R.string.event_list);
        FragmentBuilder preferences = new FragmentBuilder().setFragmentClass(PreferencesFragment.class);
        preferences.withName(R.string.preferences);

        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHeader(DrawerHeaderFactory.createDrawerHeader(this))
                .addDrawerItems(events, eventList, preferences)
                .withOnDrawerItemClickListener(this)
                .withSavedInstance(savedInstanceState)
                .build();

        if (savedInstanceState == null) {
            drawer.setSelection(events, true);
        }

        appapi = Appapi.run(this);

        String updaterUrl = c_2.getUpdaterUrl();
        if (!TextUtils.isEmpty(updaterUrl)) {
            UpdaterLauncher.startCheck(this, updaterUrl);
            notifyReceiver = new NotifyReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PollfishLauncher.show(this, POLLFISH_API_KEY, Position.BOTTOM_RIGHT, 0);

        if (notifyReceiver != null) {
            IntentFilter filter = new IntentFilter("com.telratro.simpleupdater.action.NOTIFY");
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(notifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(notifyReceiver, filter);
            }
        }
    }

    @Override
    protected void onPause() {
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /*
     * Options menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (SubscribePresenter.isRegistered(this)) {
            menu.add(Menu.NONE, ITEM_SUBSCRIBE, Menu.NONE, R.string.subscribe);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ITEM_SUBSCRIBE) {
            SubscribePresenter.pickGoogleAccount(this, REQUEST_ACCOUNT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Drawer.OnDrawerItemClickListener
     */

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem instanceof FragmentBuilder) {
            setFragment(((FragmentBuilder) drawerItem).createFragment(this, position));
        }
        // false closes the drawer
        return false;
    }

    /**
     * Shows the fragment in place of the screens shown so far.
     */
    private void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /*
     * Pollfish
     */

    @Override
    public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
        SurveyDialog.showDialog(this);
    }

    @Override
    public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
        AdsExpiry.postponeExpire(this, AdsExpiry.daysToMillis(SURVEY_AD_FREE_DAYS));
        AdsExpiry.refreshAdsState(this);
        BusProvider.post(AdsAction.REMOVE);
    }

}
