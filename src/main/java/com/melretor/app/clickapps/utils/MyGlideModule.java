package com.melretor.app.clickapps.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Every image of the app is loaded through these two helpers.
 */
public class MyGlideModule {

    public static void loadImageUsingGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageUsingGlide(Context context, int drawableResId, ImageView imageView) {
        Glide.with(context).load(drawableResId).into(imageView);
    }
}
