/*
 * Startup hooks that each call the parent step first: init() prepares the event cache and makes a
 * OneSignal call, register() adds resolvers and player actions, and configure() sets the updater's
 * key and URL.
 */
package xyz.valrovel.ld;

import android.content.Context;

import com.telratro.vihosts.EmbedPlayerPhpResolver;
import com.telratro.vihosts.EmbedPlayerResolver;
import com.telratro.vihosts.HostRegistry;
import com.onesignal.p;
import com.telratro.mediadroid.media.PlayerLauncher;

import xyz.valrovel.ld.actions.*;
import xyz.valrovel.ld.models.storage.EventCache;
import xyz.valrovel.ld.util.AesDecryptor;

public class AppStartup extends com.telratro.mediadroid.Startup {

    @Override
    protected void init(Context base) {
        super.init(base);
        EventCache.initCache(base);
        p.a(base).a();
    }

    @Override
    protected void register(Context base) {
        super.register(base);

        // Registers the two resolver classes in this order.
        HostRegistry resolvers = HostRegistry.getInstance();
        resolvers.add(EmbedPlayerResolver.class);
        resolvers.add(EmbedPlayerPhpResolver.class);
        // Registers one instance of each player action; the accepts() checks of these actions
        // decide which ones match a given media.
        PlayerLauncher.register(new AcestreamPlayer(), new SopcastPlayer(), new UstreamPlayer(), new YouTubePlayer(),
                new IjkPlayer(), new MXPlayerAction(), new WiseplayAction(), new WiseplayCastAction());
    }

    @Override
    protected void configure(Context base) {
        super.configure(base);

        //Atualizador
        String updaterUrl = AesDecryptor.getString(base, R.string.updater_url);
        b.a.a.a.c_2.a(base, new com.a.a.a_2());
        // Uses the decoded Constants.secondary value as the key.
        com.telratro.mediadroid.c_2.setKey(Constants.secondary);
        com.telratro.mediadroid.c_2.setUpdaterUrl(updaterUrl);
    }

}
