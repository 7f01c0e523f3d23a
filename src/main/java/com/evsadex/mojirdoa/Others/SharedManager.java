/*
 * Wraps one private SharedPreferences file named PrayersInfo with typed getters and setters for
 * stored settings: a database version and a version code, two saved texts, font size and font
 * type, a screen flag and rating-bar state. The constructor opens the file and creates one editor
 * that every setter reuses, and each setter finishes with apply, so its writes are saved
 * asynchronously. Getters read the file directly and return fixed defaults for keys that were
 * never written.
 */
package com.evsadex.mojirdoa.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsadex.mojirdoa.R;

public class SharedManager {

    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    Context mContext;

    // define key
    private static final String PREF_NAME="PrayersInfo";
    private static final  String KEY_DATABASE_VERSION="dataBaseVersion";
    private static final  String KEY_REPEATED_AR_TEXT="repeatedArText";
    private static final  String KEY_REPEATED_FA_TEXT="repeatedFaText";
    private static final  String KEY_FONT_SIZE="fontSize";
    private static final  String KEY_FONT_TYPE="fontType";
    private static final  String KEY_FONT_SIZE_VALUE="fontSizeValue";
    private static final  String KEY_FONT_NAME="fontName";
    private static final  String KEY_STATE_SCREEN_ON="stateScreenOn";
    private static final  String  key_state_click_ratingBar="StatClickRatingBar";
    private static final  String  key_counter_show_ratingBar="counterShowRatingBar";
    private static final  String key_version_code="versionCode";


    public SharedManager(Context context) {

        mContext=context;
        pref=mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Setters share this single editor instead of calling edit each time; each one applies its
        // own changes before returning.
        editor=pref.edit();
    }
    // DataBase Version
    public void setDataBaseVersion(int v){

        editor.putInt(KEY_DATABASE_VERSION,v);
        editor.apply();
    }
    public int getDataBaseVersionn(){

        // Returns 0 until setDataBaseVersion has stored a value.
        return pref.getInt(KEY_DATABASE_VERSION,0);
    }
    // setRepeatedArText
    public void setRepeatedArText(String arText){

        editor.putString(KEY_REPEATED_AR_TEXT,arText);
        editor.apply();
    }
    public String getRepeatedArText(){
        // The default is the four-letter text "null", not a Java null, so callers must compare
        // against that string.
        return pref.getString(KEY_REPEATED_AR_TEXT,"null");

    }
    // setRepeatedFaText
    public void setRepeatedFaText(String faText){
        editor.putString(KEY_REPEATED_FA_TEXT,faText);
        editor.apply();
    }
    public String getRepeatedFaText(){
        return pref.getString(KEY_REPEATED_FA_TEXT,"null");

    }

    // FontSize
    public void setFontSize(String size){

        // The label is stored as given, and the numeric size is derived by a case-insensitive
        // match against the small, medium and large string resources, giving 12, 16 or 20; a label
        // matching none of these leaves any earlier numeric value in place, so the two keys can
        // disagree, and a null size throws before apply runs.
        editor.putString(KEY_FONT_SIZE,size);
        if(size.equalsIgnoreCase(mContext.getResources().getString(R.string.small))){
            editor.putInt(KEY_FONT_SIZE_VALUE,12);
        }
        else if(size.equalsIgnoreCase(mContext.getResources().getString(R.string.medium))){
            editor.putInt(KEY_FONT_SIZE_VALUE,16);
        }
        else if(size.equalsIgnoreCase(mContext.getResources().getString(R.string.large))){
            editor.putInt(KEY_FONT_SIZE_VALUE,20);
        }
        editor.apply();
    }
    public String getFontSize(){
        // Defaults to the medium label, consistent with the default of 16 in getFontSizeValue.
        return pref.getString(KEY_FONT_SIZE,mContext.getResources().getString(R.string.medium));

    }
    public int getFontSizeValue(){
        return pref.getInt(KEY_FONT_SIZE_VALUE,16);

    }

    // FontType
    public void setFontType(String font,String fontName){

        // The file name and display name are written in one apply, so the pair stays together.
        editor.putString(KEY_FONT_TYPE,font);
        editor.putString(KEY_FONT_NAME,fontName);
        editor.apply();
    }
    public String getFontType(){
        // This default file name pairs with the default display name returned by getFontName.
        return pref.getString(KEY_FONT_TYPE,"Nasim.ttf");

    }
    public String getFontName(){
        return pref.getString(KEY_FONT_NAME,"نسیم");

    }

    // SateScreenOn
    public  void setStateScreenOn(boolean val){

        editor.putBoolean(KEY_STATE_SCREEN_ON,val);
        editor.apply();
    }
    public boolean getStateScreenOn(){
        // Defaults to true when the flag was never set.
        return pref.getBoolean(KEY_STATE_SCREEN_ON,true);
    }

    //StateClickRatingBar
    public void setStatClickRatingBar(boolean value){

        editor.putBoolean(key_state_click_ratingBar,value);
        editor.apply();
    }
    public boolean isRatingBarClick(){
        return pref.getBoolean(key_state_click_ratingBar,false);
    }

    // CounterShowRatingBar
    public void setCounterShowRatingBar(int value){
        editor.putInt(key_counter_show_ratingBar,value);
        editor.apply();
    }
    public int getCounterShowRatinfBar(){
        // Defaults to 2 before any value is stored; this class only saves the counter, and callers
        // decide how it changes.
        return pref.getInt(key_counter_show_ratingBar,2);
    }
    public void setVersionCode(int versionCode){
        editor.putInt(key_version_code,versionCode);
        editor.apply();
    }
    public int getVersionCode(){
        // Returns 0 when no version code has been stored yet.
        return pref.getInt(key_version_code,0);
    }


}
