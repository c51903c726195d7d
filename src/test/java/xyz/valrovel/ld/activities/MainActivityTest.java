/*
 * Drives MainActivity under Robolectric with every HTTP request the app makes sent through a
 * MockWebServer proxy. It covers the drawer, the preferences screen and its dialogs, the subscribe
 * flow from account pick to the stored flag, the survey dialog, and ads removed after a completed
 * survey. Background work is let through by idling the main looper, and idleUntil keeps polling a
 * condition between sleeps so that results from other threads can arrive. subscribeAnswer is set
 * by a test before each call and read by the server's dispatcher thread.
 */
package xyz.valrovel.ld.activities;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.telratro.mediadroid.DownloadServices;
import com.telratro.mediadroid.bus.BusProvider;
import com.telratro.mediadroid.preferences.DownloadPreferences;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.valrovel.ld.TestProxy;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.ads.AdsAction;
import xyz.valrovel.ld.ads.AdsExpiry;
import xyz.valrovel.ld.dialogs.SurveyDialog;
import xyz.valrovel.ld.fragments.EventsFragment;
import xyz.valrovel.ld.fragments.PreferencesFragment;
import xyz.valrovel.ld.subscribe.SubscribeApi;
import xyz.valrovel.ld.subscribe.SubscribePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One server per test instance; setUp starts it, and tearDown shuts it down after clearing the
     * proxy properties.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's own thread while the test thread
     * assigns it.
     */
    private volatile MockResponse subscribeAnswer;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every address the app names goes to the server, which answers only public/subscribe.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching only the end of the path keeps the check independent of host and
                // prefix; every other request gets 404, so the app sees failures rather than
                // content.
                boolean subscribe = request.getPath().endsWith("public/subscribe");
                return subscribe ? subscribeAnswer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The proxy is set before the activity is built, so requests made during startup already
        // go to the server.
        TestProxy.use(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posts queued during startup so that each test begins from a settled screen.
        idle();
    }

    @After
    public void tearDown() throws Exception {
        TestProxy.clear();
        server.shutdown();
    }

    @Test
    public void opensWithDrawerHeaderAndEventsScreen() {
        View root = activity.getWindow().getDecorView();
        // find walks the whole decor view, which includes the drawer header, looking for the
        // formatted version text.
        assertNotNull(find(root, activity.getString(R.string.version, "1.8.5")));
        assertTrue(shown() instanceof EventsFragment);
        assertEquals(activity.getString(R.string.events), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void preferencesItemShowsPreferencesWithAboutAndLegal() throws Exception {
        View item = find(activity.getWindow().getDecorView(), activity.getString(R.string.preferences));
        // The match is the text inside a drawer row; climbing until the parent is the RecyclerView
        // yields the row view itself, which is the one clicked below.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        PreferencesFragment fragment = (PreferencesFragment) shown();
        assertEquals(activity.getString(R.string.preferences), activity.getSupportActionBar().getTitle());

        ((CheckBoxPreference) fragment.findPreference("useDownloadManager")).setChecked(true);
        assertTrue(DownloadPreferences.isDownloadManagerEnabled(activity));

        fragment.onPreferenceTreeClick(fragment.findPreference("about"));
        idle();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        ImageView logo = (ImageView) about.findViewById(R.id.logo);
        // The logo drawable is filled in later, so the test polls for up to about ten seconds
        // before asserting.
        idleUntil(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());

        fragment.onPreferenceTreeClick(fragment.findPreference("legalNotice"));
        idle();
        Dialog legal = ShadowDialog.getLatestDialog();
        assertTrue(legal.isShowing());
        assertNotNull(find(legal.getWindow().getDecorView(), activity.getString(R.string.legal_message)));
    }

    @Test
    public void subscribeAfterAccountPick() throws Exception {
        // The subscribe address is https: the proxy refuses the tunnel, so the app gets no answer.
        subscribe();
        // With no answer, the app shows the error toast and leaves isRegistered unset.
        assertEquals(activity.getString(R.string.subscribe_error), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadPreferences.getPreferences(activity).contains("isRegistered"));

        // What the app posts and how it takes the answer, with the API at the server.
        SubscribeApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(SubscribeApi.class);
        SubscribeApi.SubscribeRequest body = new SubscribeApi.SubscribeRequest("me@example.com", activity.getPackageName());
        SubscribePresenter presenter = new SubscribePresenter(activity);

        subscribeAnswer = new MockResponse().setBody("{\"success\":false}");
        // toBlocking().first() waits for the response on the test thread; the result is then
        // handed to the presenter directly.
        presenter.onNext(api.subscribe(body).toBlocking().first());
        // Skips any earlier requests the server recorded, such as those made at startup, until the
        // subscribe POST is found.
        RecordedRequest request = takeSubscribe();
        assertEquals("POST", request.getMethod());
        // Comparing parsed JSON trees makes field order and whitespace irrelevant.
        assertEquals(JsonParser.parseString("{\"address\":\"me@example.com\",\"packageName\":\"xyz.valrovel.ld\"}"),
                JsonParser.parseString(request.getBody().readUtf8()));
        assertEquals(activity.getString(R.string.subscribe_error), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadPreferences.getPreferences(activity).contains("isRegistered"));

        subscribeAnswer = new MockResponse().setBody("{\"success\":true}");
        presenter.onNext(api.subscribe(body).toBlocking().first());
        assertEquals(activity.getString(R.string.subscribe_success), ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadPreferences.getPreferences(activity).getBoolean("isRegistered", false));
        idle();
        // Once the main looper has run, the toolbar no longer holds the subscribe item, id 1.
        assertNull(toolbar().getMenu().findItem(1));
    }

    @Test
    public void surveyDialogShowsOnce() {
        activity.onPollfishSurveyReceived(false, 0);
        idle();
        activity.onPollfishSurveyReceived(false, 0);
        idle();
        // Counts SurveyDialog instances among the attached fragments; showing it a second time
        // would make this 2.
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown += fragment instanceof SurveyDialog ? 1 : 0;
        }
        assertEquals(1, shown);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.survey_line1, 5)));
    }

    @Test
    public void completedSurveyPostponesAdsAndRemovesThem() {
        Subscriber subscriber = new Subscriber();
        // The subscriber is registered only around the completion callback, so the AdsAction must
        // be delivered before unregister returns.
        BusProvider.register(subscriber);
        activity.onPollfishSurveyCompleted(false, 0);
        BusProvider.unregister(subscriber);

        // A completed survey must move the ads expiry beyond four days from now.
        assertTrue(AdsExpiry.getExpireTime(activity) > System.currentTimeMillis() + AdsExpiry.daysToMillis(4));
        assertFalse(DownloadServices.Ads.isEnabled());
        assertEquals(AdsAction.REMOVE, subscriber.action);
    }

    /**
     * Keeps the last AdsAction passed to onEvent while it is registered with BusProvider.
     */
    public static class Subscriber {
        AdsAction action;

        public void onEvent(AdsAction action) {
            this.action = action;
        }
    }

    private void subscribe() throws Exception {
        // Menu item 1 is the subscribe action; it must start the system account chooser, and only
        // the intent's action is compared.
        assertTrue(toolbar().getMenu().performIdentifierAction(1, 0));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                null, null, null, null).getAction(), pick.getAction());
        // Returns a picked account name as if the chooser had answered, which starts the subscribe
        // request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        // Waits for any toast, because the request completes off the main thread.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    private RecordedRequest takeSubscribe() throws Exception {
        RecordedRequest request;
        // Waits up to one second per request; a null from takeRequest ends the loop and fails the
        // assertion.
        do {
            request = server.takeRequest(1, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().endsWith("public/subscribe"));
        assertNotNull(request);
        return request;
    }

    private Toolbar toolbar() {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds in all; on timeout it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; returns null when
     * nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
