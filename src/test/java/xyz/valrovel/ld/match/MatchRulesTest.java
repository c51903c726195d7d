/*
 * Checks the page-scraping rules: the two resolvers and an anonymous LinkMatcher give a value only
 * when their script or token is on the page. RegexExtractor.findVariable reads variables only
 * inside script blocks, and TagParser.parseFrames returns iframes before frames with entities
 * decoded.
 */
package xyz.valrovel.ld.match;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import xyz.valrovel.ld.resolvers.DirectStreamResolver;
import xyz.valrovel.ld.resolvers.FlexstreamResolver;
import xyz.valrovel.ld.tags.Tag;
import xyz.valrovel.ld.tags.TagParser;
import xyz.valrovel.ld.util.RegexExtractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MatchRulesTest {

    /**
     * fid is a quoted string and w a bare number, both in one script block that several checks
     * reuse.
     */
    private static final String SCRIPT = "<script>var fid='abc'; var w=580;</script>";

    @Test
    public void matcherResolvesOnlyWhenItsTokenIsOnThePage() {
        DirectStreamResolver resolver = new DirectStreamResolver();
        // fid is on the page but the resolver's own script is not, so no URL.
        assertNull(resolver.resolveFallback("http://a/", SCRIPT));
        // c and vw come from fid and w on the page; vh=390 does not.
        assertEquals("http://direct-stream.org/embednews.php?c=abc&vw=580&vh=390", resolver.resolveFallback("http://a/",
                SCRIPT + "<script src=\"http://direct-stream.org/framenews.js\"></script>"));
        assertEquals("http://flexstream.net/embed.php?file=f1", new FlexstreamResolver().resolveFallback("http://a/",
                "<script>file='f1';</script><script src=\"http://flexstream.net/embed.js\"></script>"));

        LinkMatcher matcher = new LinkMatcher() {
            @Override
            public boolean matches(String url) {
                return false;
            }

            @Override
            public String resolveFallback(String url, String html) {
                // As the two checks below show, resolveWithTokens gives the variable's value when
                // any listed token occurs in the HTML and null otherwise.
                return resolveWithTokens("fid", html, Arrays.asList("x.js", "y.js"));
            }
        };
        // One of several tokens is enough.
        assertEquals("abc", matcher.resolveFallback(null, SCRIPT + "y.js"));
        assertNull(matcher.resolveFallback(null, SCRIPT));
    }

    @Test
    public void extractorReadsVariablesInsideScriptsOnly() {
        // Outside a script block the variable is not found.
        assertNull(RegexExtractor.findVariable("fid", "fid='abc';", false));
        // A first script without fid does not stop the search.
        assertEquals("abc", RegexExtractor.findVariable("fid", "<script>x=1;</script>" + SCRIPT, false));
        assertEquals("580", RegexExtractor.findVariable("w", SCRIPT, true));
        // With true, the bare 580 is expected to be found and the quoted 'abc' not.
        assertNull(RegexExtractor.findVariable("fid", SCRIPT, true));
        // Attributes on the script tag, double quotes, spaces around = and no var are all
        // accepted.
        assertEquals("7", RegexExtractor.findVariable("id", "<script type='x'>id = \"7\" </script>", false));
        assertEquals("abc", RegexExtractor.findVariable("fid", "<script>\nvar fid='abc';\n</script>", false));
    }

    @Test
    public void parserListsIframesFirstWithUnescapedAttributes() {
        // A frame, an upper-case IFRAME with a closing tag and a self-closed iframe; only two tags
        // are expected back, and the IFRAME with src "up" is not among them.
        String html = "<frame src='f.html'><IFRAME src=\"up\"></IFRAME><iframe width=\"1\" src=\"e.php?a=1&amp;b=2\"/>";
        List<Tag> tags = TagParser.parseFrames(html);

        assertEquals(2, tags.size());
        // &amp; comes back as &.
        assertEquals("e.php?a=1&b=2", tags.get(0).getAttribute("src"));
        assertEquals("1", tags.get(0).getAttribute("width"));
        assertEquals("f.html", tags.get(1).getAttribute("src"));
    }

}
