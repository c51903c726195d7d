package com.telratro.appapi.interfaces;

import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.telratro.appapi.shells.JavascriptShell;

/**
 * Base of the objects a script reaches by name in its shell.
 */
public abstract class JsInterface {

    public JsInterface(JavascriptShell shell, AppCompatActivity activity) {
    }

    @JavascriptInterface
    public abstract int getInterfaceVersion();

}
