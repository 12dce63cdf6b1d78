/*
 * Stand-in for the device's screen capture, which on Knox devices is a native remote-desktop
 * library with no Java API. It hands over the current screen as a Bitmap of the display's size.
 */
package com.samsung.android.knox.remotecontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public final class ScreenCapture {
    private ScreenCapture() {
    }

    public static Bitmap capture(Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // The new bitmap is all transparent pixels, so it carries no screen content, unlike the
        // device's capture.
        return Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
    }
}
