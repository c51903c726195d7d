/*
 * Base for the drawer builders: its constructor loads the Roboto-Medium typeface through
 * TypefaceHelper using the application context and applies it, so every subclass gets that font.
 */
package xyz.valrovel.ld.builders.base;

import android.graphics.Typeface;

import com.afollestad.materialdialogs.util.TypefaceHelper;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import xyz.valrovel.ld.Application;

public class RobotoDrawerItem extends PrimaryDrawerItem {
    public RobotoDrawerItem() {
        Typeface typeface = TypefaceHelper.get(Application.getContext(), "Roboto-Medium.ttf");

        withTypeface(typeface);
    }
}
