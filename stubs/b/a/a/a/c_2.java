/* Stand-in for the crash-reporting kit's entry point: starts no kit and sends nothing. */
package b.a.a.a;

import android.content.Context;

public class c_2 {

    public static void a(Context context, Object... kits) {
    }
}
