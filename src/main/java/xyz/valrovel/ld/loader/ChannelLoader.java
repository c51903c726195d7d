/*
 * Entry point for playing a channel. It logs analytics, then picks a route by URL type: parsable
 * pages go to ChannelLinkTask, and direct media URLs go straight to ChannelPlayer. Anything else,
 * and any exception on those routes, falls back to ChannelTask, which resolves the page through
 * WebViewResolver in normal or experimental mode.
 */
package xyz.valrovel.ld.loader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.utils.Analytics;

import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.player.ChannelPlayer;
import xyz.valrovel.ld.util.UrlFilter;

public class ChannelLoader {

    /**
     * Used only on the fallback route, where it is passed on to ChannelTask.
     */
    private boolean experimental;
    private Fragment fragment;

    /*
     * Constructors
     */

    public ChannelLoader(Fragment fragment, boolean experimental) {
        this.fragment = fragment;
        this.experimental = experimental;
    }

    /*
     * Properties Access
     */

    private FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    /*
     * Methods
     */

    protected void tryLoad(Channel channel) throws Exception {
        String url = channel.url;

        // isParsable is checked before isDirectUrl, so a URL matching both takes the parsing
        // route. An unsupported URL throws so that it reaches the same fallback as a failure.
        if(UrlFilter.isParsable(url)) {
            //A channel page that can be parsed for its host
            ChannelLinkTask.load(fragment, channel, url);
        } else if(UrlFilter.isDirectUrl(url)) {
            //Direct media url
            ChannelPlayer.playChannel(getActivity(), channel, url);
        } else {
            //Unsupported url
            throw new Exception();
        }
    }

    protected void fallback(Channel channel) {
        //An exception occurred loading the channel url
        ChannelTask.load(fragment, channel, experimental);
    }

    public void load(Channel channel) {
        // Logs, for example, "Channel" with "host: title" before any loading starts.
        Analytics.trackEvent("Channel", channel.host + ": " + channel.title);

        try {
            tryLoad(channel);
        } catch (Exception exception) {
            // Any exception from tryLoad lands here, including the one deliberately thrown for
            // unsupported URLs.
            fallback(channel);
        }
    }

    /*
     * Static
     */

    public static void start(Fragment fragment, Channel channel, boolean experimental) {
        ChannelLoader channelLoader = new ChannelLoader(fragment, experimental);
        channelLoader.load(channel);

        // Logged after load returns, recording which mode was requested.
        String experimentText = experimental ? "experimental" : "normal";
        Analytics.trackEvent("Loader", experimentText);
    }

}
