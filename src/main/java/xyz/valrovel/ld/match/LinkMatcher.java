package xyz.valrovel.ld.match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.valrovel.ld.util.RegexExtractor;

/**
 * Base for per-site matchers. Every resolve helper ends in resolveWithOptionsAndTokens, so the
 * token check there applies to all of them.
 */
public abstract class LinkMatcher {

    /**
     * Checks whether this matcher handles the given page.
     * @param url The page URL.
     * @return True if it does.
     */
    public abstract boolean matches(String url);

    /*
     * Default resolvers
     */

    protected String resolveDefault(String url, String html){
        return resolveWithTokens(url, html, Collections.<String>emptyList());
    }

    protected String resolveWithToken(String url, String html, String token){
        return resolveWithOptions(url, html, false, token);
    }

    protected String resolveWithTokens(String url, String html, List<String> tokens){
        return resolveWithOptionsAndTokens(url, html, false, tokens);
    }

    /**
     * A null token gives an empty list, which skips the token check rather than failing it.
     */
    protected String resolveWithOptions(String url, String html, boolean anyUrl, String token){
        List<String> tokens = new ArrayList<>();

        if(token != null){
            tokens.add(token);
        }

        return resolveWithOptionsAndTokens(url, html, anyUrl, tokens);
    }

    protected String resolveWithOptionsAndTokens(String url, String html, boolean anyUrl, List<String> tokens){
        // An empty token list counts as valid. Otherwise one token found anywhere in html is
        // enough: with tokens ["a","b"], html containing only "b" passes.
        boolean isValid = tokens.isEmpty();

        for(String token : tokens){
            if(html.contains(token)){
                isValid = true;
                break;
            }
        }

        // Null means no token matched. RegexExtractor runs only after the check passes.
        return !isValid ? null : RegexExtractor.findVariable(url, html, anyUrl);
    }

    /**
     * Fallback resolver; the default one resolves nothing.
     * @param url The url.
     * @param html The body.
     * @return The resolved link, or null.
     */
    public String resolveFallback(String url, String html){
        return null;
    }

}
