/*
 * Tests the app's script interface in two parts. First, the Appapi subclass must register a
 * LibreDirecto object on the JavaScript shell with the expected flavor and version. Second, the
 * base Appapi must run a downloaded script only when its signature checks out. The server returns
 * whatever is in script at /script. run builds an Appapi for that address with a
 * CryptoResponseParser holding the AES key, IV and RSA public key, then waits for the request and
 * for onAddInterfaces to set shell; a shell still null afterwards means the script was rejected.
 */
package xyz.valrovel.ld.appapi;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.telratro.appapi.parsers.CryptoResponseParser;
import com.telratro.appapi.shells.JavascriptShell;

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

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import xyz.valrovel.ld.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppapiTest {

    /**
     * Key and IV are 16 bytes each, so the cipher below is AES-128 in CBC mode; the parser gets
     * the same two values and must decrypt what the test encrypts.
     */
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    /**
     * volatile because the Appapi callback sets shell and the dispatcher reads script on threads
     * other than the test's.
     */
    private volatile JavascriptShell shell;
    private volatile String script;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Exact path match; every other path gets 404.
                boolean served = "/script".equals(request.getPath());
                return served ? new MockResponse().setBody(script) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The script address that MainActivity names goes to the server, which does not serve it.
        TestProxy.use(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestProxy.clear();
        server.shutdown();
    }

    @Test
    public void libreDirectoAnswersThroughTheShell() {
        JavascriptShell shell = new JavascriptShell(activity);
        new Appapi(activity).onAddInterfaces(activity, shell);

        LibreDirecto api = (LibreDirecto) shadowOf(shell).getJavascriptInterface("LibreDirecto");
        assertEquals("google", api.getFlavor());
        assertEquals(3, api.getInterfaceVersion());
    }

    @Test
    public void runsOnlyASignedScript() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The parser receives this key's public modulus and exponent as hex strings in run.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String code = "LibreDirecto.getFlavor();";

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(IV.getBytes()));
        byte[] data = cipher.doFinal(code.getBytes());
        // The signature is computed over the encrypted bytes, not over the script text.
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data);
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String body = Base64.encodeToString(data, Base64.NO_WRAP);

        // Response layout: the Base64 signature, a newline, then the Base64 ciphertext.
        script = signature + "\n" + body;
        run(keys);
        assertNotNull(shell);
        // The decrypted code must reach the shell through loadDataWithBaseURL.
        assertTrue(shadowOf(shell).getLastLoadDataWithBaseURL().data.contains(code));

        // Cleared so that only the next run can set it; the body becomes sixteen zero bytes, which
        // the signature no longer matches, so no shell may be added.
        shell = null;
        script = signature + "\n" + Base64.encodeToString(new byte[16], Base64.NO_WRAP);
        run(keys);
        assertNull(shell);
    }

    private void run(KeyPair keys) throws Exception {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        // The anonymous subclass captures the shell that receives interfaces when the response is
        // accepted.
        com.telratro.appapi.Appapi api = new com.telratro.appapi.Appapi(activity, server.url("/script").toString()) {
            @Override
            protected void onAddInterfaces(AppCompatActivity activity, JavascriptShell added) {
                shell = added;
            }
        };
        api.setResponseParser(new CryptoResponseParser(KEY, IV, key.getModulus().toString(16),
                key.getPublicExponent().toString(16)));
        api.run();
        RecordedRequest request;
        do {
            // Drains requests until /script, waiting up to five seconds each time, since the
            // activity's own requests may arrive first.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !"/script".equals(request.getPath()));
        // Then turns the main looper for up to about one second, giving the callback time to set
        // shell.
        for (int i = 0; i < 20 && shell == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
