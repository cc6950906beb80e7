/*
 * Wraps the app's default SharedPreferences in one shared instance for reading and writing
 * translation settings. Each setter commits at once, synchronously, so a getter called right after
 * sees the new value. Getters fall back to fixed defaults when a key was never written. The touch
 * position is also kept in memory fields that only setTouchPosition fills.
 */
package com.nordelio.bubbletranslator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

public class Settings implements Constants {

    private static Settings current  =   null;

    private Context mContext;
    private SharedPreferences mPref  =   null;

    private int mBubbleDotPosX, mBubbleDotPosY;

    public Settings(Context context){
        this.mContext =   context;
        this.mPref    =   PreferenceManager.getDefaultSharedPreferences(this.mContext);
    }

    /**
     * The first call creates the instance with that call's context; later calls return it and
     * ignore their context argument.
     */
    public static Settings getInstance(Context context){
        if(current == null){
            current = new Settings(context);
        }
        return current;
    }

    public void wizardWasSeen(boolean seen){
        mPref.edit().putBoolean(WIZARD_SEEN_KEY, seen).commit();
    }

    public boolean isWizardWasSeen(){
        return mPref.getBoolean(WIZARD_SEEN_KEY, false);
    }

    public boolean isEnableTranslation(){
        return mPref.getBoolean(ENABLE_TRANSLATION_KEY, false);
    }

    public void setHeadUpNotificationkey(boolean isChecked) {
        mPref.edit().putBoolean(HEAD_UP_NOTIFICATION, isChecked).commit();
    }

    public boolean getHeadUpNotificationKey() {
        // Head-up notifications count as on until the user turns them off.
        return mPref.getBoolean(HEAD_UP_NOTIFICATION, true);
    }

    public void setFeedbackType(String feedbackType) {
        mPref.edit().putString(FEEDBACK_TYPE_KEY, feedbackType).commit();
    }
    public String getFeedbackType() {
        // The feedback type is stored as a string, and "1" is used when none has been saved.
        return mPref.getString(FEEDBACK_TYPE_KEY, "1");
    }

    public void setFromLanguageType(String fromLanguageType) {
        mPref.edit().putString(FROM_LANGUAGE_TYPE_KEY, fromLanguageType).commit();
    }

    public void setToLanguageType(String toLanguageType) {
        mPref.edit().putString(TO_LANGUAGE_TYPE_KEY, toLanguageType).commit();
    }

    /**
     * The type getters return the display names, which pair with the codes from getFromLanguage
     * and getToLanguage; the defaults "Auto-Detect" and "auto" match, as do "English" and "en".
     */
    public String getFromLanguageType() {
        return mPref.getString(FROM_LANGUAGE_TYPE_KEY, "Auto-Detect");
    }

    public String getToLanguageType() {
        return mPref.getString(TO_LANGUAGE_TYPE_KEY, "English");
    }

    public void setFromLanguage(String fromLanguage) {
        mPref.edit().putString(FROM_LANGUAGE_KEY, fromLanguage).commit();
    }

    public void setToLanguage(String toLanguage) {
        mPref.edit().putString(TO_LANGUAGE_KEY, toLanguage).commit();
    }

    public String getFromLanguage() {
        return mPref.getString(FROM_LANGUAGE_KEY,"auto");
    }

    public String getToLanguage() {
        return mPref.getString(TO_LANGUAGE_KEY,"en");
    }

    /**
     * This reads the in-memory field, not the stored preference, so it is 0 until setTouchPosition
     * is called on this instance.
     */
    public int getTouchPositionX(){
        return mBubbleDotPosX;
    }

    public int getTouchPositionY(){
        return mBubbleDotPosY;
    }

    public void setTouchPosition(int xpos, int ypos){
        this.mBubbleDotPosX   =   xpos;
        this.mBubbleDotPosY   =   ypos;
        // The two coordinates go in two separate commits, so each write reaches storage on its
        // own.
        mPref.edit().putInt(BUBBLE_DOT_VIEW_POS_X_KEY,xpos).commit();
        mPref.edit().putInt(BUBBLE_DOT_VIEW_POS_Y_KEY,ypos).commit();
    }

    public void setEnableTranslation(boolean isChecked){
        mPref.edit().putBoolean(ENABLE_TRANSLATION_KEY, isChecked).commit();
    }

    /**
     * When external storage is emulated this returns an absolute path, for example "<external
     * dir>/taptotranslate/words.db" for "words.db"; otherwise it returns the bare name unchanged.
     */
    public static String getDatabasePath(Context context, String databaseName) {
        boolean sdExist = Environment.isExternalStorageEmulated();
        if (sdExist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/taptotranslate/" + databaseName;
        } else {
            return databaseName;
        }
    }
}
