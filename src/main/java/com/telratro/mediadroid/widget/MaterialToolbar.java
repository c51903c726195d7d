/*
 * Toolbar that, below Lollipop, applies the Roboto-Medium typeface to its title each time the
 * title is set. It finds the title TextView by reading Toolbar's declared field named b through
 * reflection. If that read fails, the title keeps its default typeface.
 */
package com.telratro.mediadroid.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.afollestad.materialdialogs.util.TypefaceHelper;

import java.lang.reflect.Field;

public class MaterialToolbar extends Toolbar {

    public MaterialToolbar(Context context) {
        super(context);
    }

    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Lollipop and later keep the default title typeface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Context context = getContext();
            TextView titleTextView = getTitleTextView();
            // A null view, as when reflection fails, skips the typeface change.
            if (titleTextView != null) {
                String baseFontName = "Roboto-Medium.ttf";
                Typeface typeface = TypefaceHelper.get(context, baseFontName);
                titleTextView.setTypeface(typeface);
            }
        }
    }

    private TextView getTitleTextView() {
        TextView titleTextView = null;
        try {
            // Any exception here, such as the field being absent or not holding a TextView, is
            // swallowed and the method returns null.
            Field titleField = Toolbar.class.getDeclaredField("b");
            titleField.setAccessible(true);
            titleTextView = (TextView) titleField.get(this);
        } catch (Exception ex) {
            // Title view not accessible
        }
        return titleTextView;
    }

}
