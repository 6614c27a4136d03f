package com.melretor.app.clickapps.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads drawables, vectors included, the same way on every API level.
 */
public class VectorDrawable {

    public static Drawable getDrawable(Context context, int drawableResId) {
        return AppCompatResources.getDrawable(context, drawableResId);
    }

    /**
     * The drawable is mutated before tinting, so other users of the same resource keep their
     * colour.
     */
    public static Drawable getDrawable(Context context, int drawableResId, int tintColor) {
        Drawable drawable = getDrawable(context, drawableResId);
        if (drawable == null)
            return null;
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, tintColor);
        return drawable;
    }
}
