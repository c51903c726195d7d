/*
 * Resolves a channel through a WebViewResolver while a loading dialog is shown, then plays the
 * result. LinkDialogPresenter receives the loader and passes its output to handleResult. A direct
 * media URL is played at once; anything else goes to ChannelLinkTask with the resolver's referer.
 * load builds the resolver first, then the presenter.
 */
package xyz.valrovel.ld.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.telratro.mediadroid.dialogs.TaskDialog;
import com.telratro.mediadroid.links.LinkDialogPresenter;
import com.telratro.mediadroid.links.base.LinkLoader;
import com.telratro.mediadroid.models.Link;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.f.resolvers.WebViewResolver;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.player.ChannelPlayer;
import xyz.valrovel.ld.util.UrlFilter;

public class ChannelTask extends LinkDialogPresenter {

    /*
     * Constructors
     */

    public ChannelTask(Fragment fragment, LinkLoader linkLoader) {
        super(fragment, linkLoader, null);
    }

    /*
     * LinkDialogPresenter
     */

    @Override
    protected TaskDialog createDialog(Context context) {
        return TaskDialog.create(context, 0, R.string.loading_channel);
    }

    @Override
    protected void showLinkError(Context context) {
        // Shows the same message as ChannelLinkTask's failure.
        Toast.makeText(context, R.string.error_loading_channel, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    protected void handleResult(Link link, Object result) {
        // Both casts rely on load's setup, a Channel link and a WebViewResolver loader; any other
        // pairing throws ClassCastException.
        Channel channel = (Channel) link;
        WebViewResolver.Result resolverResult = (WebViewResolver.Result) result;

        // Only the resolved URL decides the route; the resolver's referer is used only on the host
        // route.
        if(UrlFilter.isDirectUrl(resolverResult.url)){
            //A video url, just play it
            openLink(channel, resolverResult.url);
        } else {
            //Otherwise resolve it through its host
            ChannelLinkTask.load(fragment, channel, resolverResult);
        }
    }

    /*
     * Link Task
     */

    protected void openLink(Channel channel, String url) {
        // Plays in the activity of the fragment given to the constructor.
        ChannelPlayer.playChannel(fragment.getActivity(), channel, url);
    }

    /*
     * Static
     */

    public static void load(Fragment fragment, Channel channel, boolean experimental) {
        // The experimental flag only affects the resolver built here.
        LinkLoader linkLoader = new WebViewResolver(fragment, experimental);
        ChannelTask linkTask = new ChannelTask(fragment, linkLoader);
        linkTask.loadLink(channel);
    }

}
