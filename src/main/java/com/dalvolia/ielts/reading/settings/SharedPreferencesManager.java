/*
 * Static helpers that read and write app settings in the default SharedPreferences for the given
 * context. Each setter opens an editor, stores one key and calls commit, which writes
 * synchronously; each getter supplies its own default when the key is absent. Text size is kept as
 * a level from 0 to 2, and getTextSize turns that level into a scale factor.
 */
package com.dalvolia.ielts.reading.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {
    /**
     * These keys are public so code outside the class can refer to them; the TTS header and
     * confirm dialog keys are private, so the accessors here are the way to reach them.
     */
    public static final String TEXT_SIZE_VALUE = "text_size";
    public static final String NIGHT_MODE_VALUE = "night_mode";
    public static final String ACADEMIC_GENERAL_VALUE = "academic_general";
    private static final String TTS_HEADER_VALUE = "tts_header";
    private static final String CONFIRM_DIALOG_VALUE = "confirm_dialog";
    public static final String PREMIUM_VALUE = "premium";

    /**
     * Private constructor, since every member is static.
     */
    private SharedPreferencesManager() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getTTSHeaderValue(Context context) {
        // The TTS header defaults to on; the other boolean settings default to false.
        return getSharedPreferences(context).getBoolean(TTS_HEADER_VALUE, true);
    }

    public static boolean getNightModeValue(Context context) {
        return getSharedPreferences(context).getBoolean(NIGHT_MODE_VALUE, false);
    }
    public static void setPremiumValue(Context context, boolean value ) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PREMIUM_VALUE, value);
        editor.commit();
    }
    public static boolean getPremiumValue(Context context ) {
        return getSharedPreferences(context).getBoolean(PREMIUM_VALUE, false);
    }
    public static void setNightModeValue(Context context, boolean value ) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(NIGHT_MODE_VALUE, value);
        editor.commit();
    }
    public static void setTextSizeValue(Context context, int value ) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(TEXT_SIZE_VALUE, value);
        editor.commit();
    }

    public static void setAcademicGeneralValue(Context context, boolean value ) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(ACADEMIC_GENERAL_VALUE, value);
        editor.commit();
    }

    public static int getTextSizeValue(Context context) {
        // A missing text size reads as level 1, the middle step.
        return getSharedPreferences(context).getInt(TEXT_SIZE_VALUE, 1);
    }

    public static boolean getAcademicGeneralValue(Context context) {
        return getSharedPreferences(context).getBoolean(ACADEMIC_GENERAL_VALUE, false);
    }

    public static float getTextSize(Context context) {
        int textSize = getSharedPreferences(context).getInt(TEXT_SIZE_VALUE, 1);
        // Level 0 gives 0.8, 1 gives 1.0 and 2 gives 1.2; any other stored level, e.g. 5, falls
        // through to the default of 1.
        switch (textSize) {
            case 0:
                return 0.8f;
            case 1:
                return 1f;
            case 2:
                return 1.2f;
        }
        return 1;
    }

    public static boolean getConfirmDialogValue(Context context) {
        return getSharedPreferences(context).getBoolean(CONFIRM_DIALOG_VALUE, false);
    }

    public static void setConfirmDialogValue(Context context, boolean isActiveDialog) {
        SharedPreferences preference = getSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(CONFIRM_DIALOG_VALUE, isActiveDialog);
        editor.commit();
    }

    public static void setTTSHeaderValue(Context context, boolean switchValue) {
        SharedPreferences preference = getSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(TTS_HEADER_VALUE, switchValue);
        editor.commit();
    }
}
