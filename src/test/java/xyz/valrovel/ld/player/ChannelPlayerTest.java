/*
 * Each test starts a bare FragmentActivity and fakes installed apps through its shadow package
 * manager with install. It then calls play, which runs ChannelPlayer.playChannel, drains the main
 * looper and returns the next started activity's intent. play returns null when a dialog or toast
 * was shown instead. Dialogs and toasts are read afterwards from Robolectric's shadows, and a
 * fresh activity and package manager shadow are made for every test.
 */
package xyz.valrovel.ld.player;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratro.mediadroid.actions.PlayerAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.activities.PlayerActivity;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a channel link: the actions registered at startup, the chooser, the install dialogs and the built-in player. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlayerTest {
    private FragmentActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    private Intent play(String url) {
        // The channel has an empty Event; only the url differs between calls.
        ChannelPlayer.playChannel(activity, new Channel(new Event()), url);
        // Lets work posted by playChannel run before reading what it started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Adds an activity pkg.Play that takes ACTION_VIEW with the scheme and, when type is not null,
     * that MIME type.
     */
    private void install(String pkg, String scheme, String type) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Without CATEGORY_DEFAULT the filter would not match the implicit intents startActivity
        // sends.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (type != null) {
            // addDataType throws MalformedMimeTypeException for a bad type, hence throws
            // Exception.
            filter.addDataType(type);
        }
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    private void installVideoPlayers() throws Exception {
        // Two apps taking http video; the chooser test expects both names in its list.
        install("com.mxtech.videoplayer.ad", "http", "video/*");
        install("com.wiseplay", "http", "video/*");
    }

    @Test
    public void streamSchemesStartTheirApps() throws Exception {
        install("org.acestream.media", "acestream", null);
        install("org.sopcast.android", "sop", null);
        PackageInfo ustream = new PackageInfo();
        ustream.packageName = "tv.ustream.ustream";
        // This package gets no intent filter, only an installed PackageInfo, so its case cannot
        // rest on a filter match.
        packages.installPackage(ustream);

        // A single accepting action runs at once: Acestream without a chooser, SopCast through one.
        Intent started = play("acestream://0123abcd");
        // No dialog, and the VIEW intent carries the URL unchanged.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("acestream://0123abcd", started.getDataString());

        started = play("sop://broker.example:3912/151234");
        // The sop link goes out wrapped in a system chooser, with the URL in the EXTRA_INTENT
        // target.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("sop://broker.example:3912/151234", target.getDataString());

        started = play("ustream://somechannel");
        // The channel name is moved into a mobile web path, e.g. somechannel ends up after
        // /mobile/view/channel/, and the intent names that package explicitly.
        assertEquals("tv.ustream.ustream", started.getPackage());
        assertEquals("http://www.ustream.tv/mobile/view/channel/somechannel", started.getDataString());
    }

    @Test
    public void youTubeUrlGoesOnlyToYouTube() throws Exception {
        installVideoPlayers();
        // Although two http video players are installed, a YouTube watch URL starts a VIEW at once
        // with no chooser.
        Intent started = play("https://www.youtube.com/watch?v=abc123");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.youtube.com/watch?v=abc123", started.getDataString());
    }

    @Test
    public void httpStreamOffersPlayersAndBuiltInPlaysIt() throws Exception {
        installVideoPlayers();
        String url = "http://streams.example/live/index.m3u8";
        // An m3u8 http link starts nothing directly; a chooser dialog opens instead.
        assertNull(play(url));

        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        List<String> labels = new ArrayList<>();
        int builtIn = -1;
        // Collects each PlayerAction's label and remembers where the built-in IjkPlayer sits; if
        // it is absent, builtIn stays -1 and the click below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(activity.getString(((PlayerAction) list.getAdapter().getItem(i)).getLabelRes()));
            if (list.getAdapter().getItem(i) instanceof xyz.valrovel.ld.actions.IjkPlayer) {
                builtIn = i;
            }
        }
        assertTrue(labels.toString(), labels.contains(activity.getString(R.string.mx_player)));
        assertTrue(labels.toString(), labels.contains(activity.getString(R.string.wiseplay)));
        // The YouTube action is not offered for a non-YouTube URL.
        assertFalse(labels.toString(), labels.contains(activity.getString(R.string.youtube)));

        // Clicks the built-in entry as the list would, then drains the looper so the start is
        // recorded.
        list.performItemClick(list.getAdapter().getView(builtIn, null, list), builtIn, builtIn);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // mUri is read by reflection from the first view of the layout; String.valueOf turns the
        // Uri into text to compare.
        Object uri = ReflectionHelpers.getField(root.getChildAt(0), "mUri");
        assertEquals(url, String.valueOf(uri));
        // The controller is hidden until playback starts, and the action bar with it.
        assertFalse(player.getSupportActionBar().isShowing());
    }

    @Test
    public void streamThatNoPlayerAcceptsShowsMessage() {
        // No app takes rtmp here, so nothing starts and no dialog opens; a toast with
        // no_player_accepts is expected.
        assertNull(play("rtmp://live.example/app/stream"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.no_player_accepts), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingAppOpensInstallDialog() throws Exception {
        // With no app for the acestream scheme, an install dialog opens instead of a start.
        assertNull(play("acestream://0123abcd"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the store page for the package through a market: link.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=org.acestream.media", started.getDataString());

        // Ustream's pre-check shows its dialog and stops the task.
        assertNull(play("ustream://somechannel"));
        // The dialog is found as a fragment tagged with UstreamDialog's class name.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(
                xyz.valrovel.ld.dialogs.UstreamDialog.class.getName()) != null);
    }
}
