/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The system font and its size, chosen among the device's font families.
 */
package com.samsung.android.knox.display;

import com.samsung.android.knox.PolicyStore;

import java.util.Arrays;

public class Font extends PolicyStore {
    private static final String[] SYSTEM_FONTS = {"default", "sans-serif", "serif", "monospace"};

    public String[] getSystemFonts() {
        return SYSTEM_FONTS.clone();
    }

    /** Only a font the device has can be made active. */
    public boolean setSystemActiveFont(String fontName, String apkPath) {
        return Arrays.asList(SYSTEM_FONTS).contains(fontName) && put("font", fontName);
    }

    public String getSystemActiveFont() {
        return get("font", SYSTEM_FONTS[0]);
    }

    public boolean setSystemActiveFontSize(float size) {
        return size > 0 && put("fontSize", size);
    }

    public float getSystemActiveFontSize() {
        return get("fontSize", 1.0f);
    }
}
