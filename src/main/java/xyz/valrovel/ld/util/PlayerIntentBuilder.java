package xyz.valrovel.ld.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens a stream URL in the app that handles its scheme.
 */
public class PlayerIntentBuilder {

    public PlayerIntentBuilder(Context context) {
    }

    public Intent buildIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
