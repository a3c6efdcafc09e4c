package com.example.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's one font, loaded from assets on first use and kept, and the values the home menu
 * sends.
 */
public class TypefaceHelper {

    /** The publisher name that "More apps" searches the store for. */
    public static final String developerName = "Status Saver";
    public static final String privacyPolicyUrl = "https://example.com/privacy-policy";

    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return typeface;
    }
}
