/*
 * Drawer item holding one Intent that chained setAction and setData calls fill in and start
 * launches through the given Context.
 */
package xyz.valrovel.ld.builders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import xyz.valrovel.ld.builders.base.RobotoDrawerItem;

public class IntentBuilder extends RobotoDrawerItem {
    private Intent intent;

    public IntentBuilder() {
        this.intent = new Intent();
    }

    public void start(Context context) {
        context.startActivity(intent);
    }

    public IntentBuilder setAction(String action) {
        this.intent.setAction(action);
        return this;
    }

    /**
     * The string goes through Uri.parse and is then stored exactly as setData would store it.
     */
    public IntentBuilder setDataString(String uri) {
        return setData(Uri.parse(uri));
    }

    public IntentBuilder setData(Uri uri) {
        intent.setData(uri);
        return this;
    }
}
