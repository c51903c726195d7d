/*
 * Holds one instance of every resolver in a fixed order and offers two static checks over it:
 * whether any resolver recognises a media title, and the first resolved URL any resolver can
 * produce for a page. Resolving does not consult the title match, so list order alone decides
 * which resolver wins when several could handle the same page.
 */
package xyz.valrovel.ld.resolvers;

import xyz.valrovel.ld.match.LinkMatcher;

import java.util.Arrays;
import java.util.List;

public class ResolverRegistry {

    /**
     * Fixed-size list built once; resolvers are shared by all callers, and moving an entry changes
     * which result resolve returns first.
     */
    private static final List<LinkMatcher> resolvers = Arrays.asList(
        new AbcastResolver(),
        new AcestreamResolver(),
        new AdcastResolver(),
        new ByetvResolver(),
        new Cast247Resolver(),
        new CastalbaResolver(),
        new CastAmpResolver(),
        new CastfreeResolver(),
        new ChampionsUefaResolver(),
        new DirectStreamResolver(),
        new EnVivoHdResolver(),
        new EzcastResolver(),
        new IguideResolver(),
        new IntcastResolver(),
        new FastsResolver(),
        new FlashcastResolver(),
        new FlexstreamResolver(),
        new GamesoResolver(),
        new JanjuaResolver(),
        new LongtailFlashResolver(),
        new KbcastResolver(),
        new KingcastResolver(),
        new LiveflashResolver(),
        new LivegoResolver(),
        new LongTailVideoResolver(),
        new PrivatecdnResolver(),
        new MicastResolver(),
        new MipsResolver(),
        new OneBroadcastLiveResolver(),
        new Stream112Resolver(),
        new P2pcastResolver(),
        new PpcastResolver(),
        new PxstreamResolver(),
        new RcastResolver(),
        new ScityResolver(),
        new ServerHdResolver(),
        new MobileResolver(),
        new SopcastResolver(),
        new Stream4uResolver(),
        new StreamcastResolver(),
        new StreamifyResolver(),
        new StreamupResolver(),
        new SunResolver(),
        new SuperplayerResolver(),
        new TorrentStreamResolver(),
        new TuTeleResolver(),
        new UcasterResolver(),
        new UkcastResolver(),
        new Up4freeResolver(),
        new UstreamResolver(),
        new VeemiResolver(),
        new VeetleResolver(),
        new VlcResolver(),
        new WowcastResolver(),
        new WowstreamResolver(),
        new YocastResolver(),
        new YukonsResolver(),
        new ZenexResolver(),
        new ZerocastResolver(),
        new ZonyResolver()
    );

    /**
     * Stops at the first resolver whose matches accepts the title; false when none does.
     */
    public static boolean isSupported(String media) {
        for (LinkMatcher resolver : resolvers) {
            if (resolver.matches(media)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries each resolver in list order, returning the first non-null result; a resolver that
     * throws is skipped as if it had returned null, and null means none succeeded.
     */
    public static String resolve(String url, String html) {
        for (LinkMatcher resolver : resolvers) {
            try {
                String value = resolver.resolveFallback(url, html);
                if (value != null) {
                    return value;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

}
