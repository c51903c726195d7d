package com.telratro.appapi.interfaces;

import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.telratro.appapi.shells.JavascriptShell;

/**
 * Base of the objects a script reaches by name in its shell.
 */
public abstract class JsInterface {

    protected final JavascriptShell shell;
    protected final AppCompatActivity activity;

    public JsInterface(JavascriptShell shell, AppCompatActivity activity) {
        this.shell = shell;
        this.activity = activity;
    }

    @JavascriptInterface
    public abstract int getInterfaceVersion();

}
