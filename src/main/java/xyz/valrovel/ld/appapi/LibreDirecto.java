/*
 * Exposes two methods to JavaScript in the shell through @JavascriptInterface: a fixed flavor
 * string and this interface's version number.
 */
package xyz.valrovel.ld.appapi;

import android.webkit.JavascriptInterface;

import com.telratro.appapi.interfaces.JsInterface;
import com.telratro.appapi.shells.JavascriptShell;

import xyz.valrovel.ld.activities.BaseMainActivity;

public class LibreDirecto extends JsInterface {

    // Version of the JavaScript interface exposed to the app API.
    private static final int VERSION = 3;

    public LibreDirecto(JavascriptShell shell, BaseMainActivity activity) {
        super(shell, activity);
    }

    @JavascriptInterface
    public String getFlavor() {
        // The value is a constant; no device or build state is read.
        return "google";
    }

    @JavascriptInterface
    @Override
    public int getInterfaceVersion() {
        return VERSION;
    }

}
