package com.lorvonix.cleanmaster.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * A Drawable as a short Base64 PNG string and back, so that an app icon can travel as an Intent
 * extra. The picture is drawn at most ICON_SIZE px wide and high to keep the string small. A null
 * drawable gives null, and null gives a null drawable.
 */
public class DrawableUtils {

    private static final int ICON_SIZE = 96;

    public static String DrawableToString(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = fit(drawable.getIntrinsicWidth());
        int height = fit(drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Drawable StringToDrawable(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /** A side of the drawn picture: its own size, or ICON_SIZE when it has none or is larger. */
    private static int fit(int size) {
        return size <= 0 || size > ICON_SIZE ? ICON_SIZE : size;
    }
}
