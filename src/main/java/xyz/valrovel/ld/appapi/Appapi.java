/*
 * Sets up the app API for the main activity. The constructor passes the activity and
 * Constants.primary to the base class and installs a response parser built from the AES key and IV
 * plus the RSA modulus and exponent. onAddInterfaces then adds a LibreDirecto object to the
 * JavaScript shell under the name "LibreDirecto". The static run creates an instance and calls run
 * on it.
 */
package xyz.valrovel.ld.appapi;

import android.support.v7.app.AppCompatActivity;

import com.telratro.appapi.parsers.CryptoResponseParser;
import com.telratro.appapi.shells.JavascriptShell;

import xyz.valrovel.ld.Constants;
import xyz.valrovel.ld.activities.BaseMainActivity;
import xyz.valrovel.ld.activities.MainActivity;

public class Appapi extends com.telratro.appapi.Appapi {

    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String AES_IV = "YOUR_AES_IV";

    private static final String RSA_EXPONENT = "10001";
    private static final String RSA_MODULUS =
            "BBC8E1FC826E86EFD1DB0D2B525DFF92ECE3DEE617B4791CF6AAEBA6742CF78C1F9618E4A9C23C9ABBDD2525A20A58B3FB2A986324A8E823A98A5752D0FAFC1135B5030F33C422C8A34E3749B8DC895CA21AD93B019CE08800244BB69A3C1147C6237F342366162FFB16C1EB27FFD1136835E1D8530EAF482456EDC676A089D124CEB45C71CA3EF4B24F6CEAB4C6C512B1A2ACB8E0C0B94DF152A43297C75010660F659CAE5720384518C68065AACD1F2AF77A5ED45B17B72B73C3476612E2B0BF6C10391EF796E56F8B0A9095F7FBF07343A7EC1BF1AF1B5DE255D809EDB55D2D98A891B20ED3337F7C1949476DF17A22230A75281442D30D520AB3D3D231D9";

    public Appapi(BaseMainActivity activity) {
        super(activity, Constants.primary);

        setResponseParser(new CryptoResponseParser(AES_KEY, AES_IV, RSA_MODULUS, RSA_EXPONENT));
    }

    @Override
    protected void onAddInterfaces(AppCompatActivity activity, JavascriptShell shell) {
        // super runs first, so the base class adds its interfaces before LibreDirecto is added.
        super.onAddInterfaces(activity, shell);

        // The cast requires the activity to be a MainActivity; any other activity type throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) activity;
        shell.addInterface(new LibreDirecto(shell, mainActivity), "LibreDirecto");
    }

    public static Appapi run(BaseMainActivity activity) {
        Appapi api = new Appapi(activity);
        api.run();
        return api;
    }
}
