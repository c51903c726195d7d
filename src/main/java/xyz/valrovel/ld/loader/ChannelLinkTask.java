/*
 * Hands a channel URL to a host handler and plays the first media source found, as overrides of
 * VideoRetriever. The two load entry points differ only in where the referer comes from: a WebView
 * resolver result, or the channel itself. createRetriever picks the host, and getEntryUrl always
 * reports the stored referer.
 */
package xyz.valrovel.ld.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.telratro.vihosts.GenericHost;
import com.telratro.vihosts.HostFinder;
import com.telratro.vihosts.bases.BaseHost;
import com.telratro.vihosts.models.VimediaList;
import com.telratro.mediadroid.links.base.VideoRetriever;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.f.resolvers.WebViewResolver;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.player.ChannelPlayer;

public class ChannelLinkTask extends VideoRetriever<Channel> {

    /**
     * Returned by getEntryUrl in place of the URL it is given.
     */
    private String referer;

    /*
     * Constructors
     */

    public ChannelLinkTask(Fragment fragment, Channel channel, String referer) {
        super(fragment, channel);
        this.referer = referer;
    }

    /*
     * VideoRetriever
     */

    @Override
    protected void showNotRetrieved(Context context) {
        // Shows the same message as ChannelTask's link error.
        Toast.makeText(context, R.string.error_loading_channel, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void playSources(FragmentActivity activity, VimediaList sources) {
        Channel channel = getEntry();
        // Only the first source is played, and any others are ignored.
        ChannelPlayer.playVimedia(activity, channel, sources.get(0));
    }

    @Override
    protected BaseHost createRetriever(String url) throws Exception {
        BaseHost retriever;

        try {
            // Any failure to find a matching host falls back to GenericHost, so this never throws
            // despite its signature.
            retriever = HostFinder.find(url);
        } catch (Exception exception) {
            retriever = new GenericHost();
        }

        return retriever;
    }

    @Override
    protected String getEntryUrl(String url) {
        // The url argument is ignored.
        return this.referer;
    }

    /*
     * Static
     */

    public static void load(Fragment fragment, Channel channel, WebViewResolver.Result result) {
        // Retrieves from the URL the WebView resolver ended on, using the referer it recorded.
        new ChannelLinkTask(fragment, channel, result.referer).retrieve(result.url);
    }

    public static void load(Fragment fragment, Channel channel, String url) {
        // Used by ChannelLoader for parsable channel pages; the channel supplies its own referer.
        new ChannelLinkTask(fragment, channel, channel.referer).retrieve(url);
    }

}
