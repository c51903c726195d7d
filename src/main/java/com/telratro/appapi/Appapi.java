package com.telratro.appapi;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telratro.appapi.parsers.CryptoResponseParser;
import com.telratro.appapi.shells.JavascriptShell;
import com.telratro.mediadroid.http.HttpHelper;

/**
 * Fetches a script from its URL, passes it through the response parser and runs it in a
 * JavascriptShell with the interfaces added in onAddInterfaces.
 */
public class Appapi {

    private static final String TAG = "Appapi";

    private final AppCompatActivity activity;
    private final String url;
    private CryptoResponseParser responseParser;
    private JavascriptShell shell;

    public Appapi(AppCompatActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void setResponseParser(CryptoResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    protected void onAddInterfaces(AppCompatActivity activity, JavascriptShell shell) {
    }

    public void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String script = responseParser.parse(HttpHelper.get(url).string());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            execute(script);
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "Script not run", e);
                }
            }
        }).start();
    }

    private void execute(String script) {
        shell = new JavascriptShell(activity);
        onAddInterfaces(activity, shell);
        shell.run(script);
    }

}
