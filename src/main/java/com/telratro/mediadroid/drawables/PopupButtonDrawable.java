/*
 * Draws an overflow icon as three circles in the middle of its bounds. The dots are sized from the
 * bounds, not the intrinsic size, which only reports 24 dp to layouts.
 */
package com.telratro.mediadroid.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The overflow icon of a popup button: three grey dots stacked in the middle of the bounds.
 */
public class PopupButtonDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int size;

    public PopupButtonDrawable(Context context) {
        // 24 dp in pixels: at density 2.0 this is 48.
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xff757575);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is a twelfth of the shorter side and centers sit three radii apart. For
        // example, 48x48 bounds give radius 4 and dots at y-12, y and y+12, spanning 32 pixels.
        float radius = Math.min(bounds.width(), bounds.height()) / 12f;
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY();

        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(x, y + i * radius * 3, radius, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Pixels around the dots stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

}
