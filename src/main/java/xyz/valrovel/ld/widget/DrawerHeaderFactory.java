/*
 * Builds the app's drawer header. It uses the primary colour as background, the drawer_header
 * layout, the app name on line one, and a formatted version string on line two.
 */
package xyz.valrovel.ld.widget;

import android.content.Context;
import android.view.View;

import xyz.valrovel.ld.R;

public class DrawerHeaderFactory {

    public static View createDrawerHeader(Context context) {
        DrawerHeader drawerHeader = new DrawerHeader(context);
        String version = context.getString(R.string.version, "1.8.5");

        drawerHeader.setBackgroundColorResource(R.color.primary);
        drawerHeader.setLayoutResource(R.layout.drawer_header);
        drawerHeader.setLine1Resource(R.string.app_name);
        drawerHeader.setLine2Text(version);

        return drawerHeader.createView();
    }

}
