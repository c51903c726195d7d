package xyz.valrovel.ld.builders.base;

import android.graphics.Typeface;

import com.afollestad.materialdialogs.a.c_2;
import com.mikepenz.materialdrawer.d.f;

import xyz.valrovel.ld.Application;

public class RobotoDrawerItem extends f {
    public RobotoDrawerItem() {
        // Every drawer item subclass gets this typeface at construction.
        Typeface typeface = c_2.a(Application.getContext(), "Roboto-Medium.ttf");

        a(typeface);
    }
}
