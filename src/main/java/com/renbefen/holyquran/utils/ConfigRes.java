/*
 * Holds app-wide mutable state in static fields: the start screen option, the active list type,
 * the first-run flag and screen flags. One such flag is isSurahListLoaded, which SurahList sets in
 * onStart and clears in onStop.
 */
package com.renbefen.holyquran.utils;

    public class ConfigRes {
    	 public static int CURRENT_PAGE  = 2;
    	 /**
    	  * Splash.getSettings overwrites this with the stored option, which defaults to 2.
    	  */
    	 public static int SELECTED_OPTION  = 3;
    	 public static int ACTIVE_LIST  = 1;
    	 public static boolean FIRST_RUN = true;
    	 public static boolean SOUND_EFFECT = true;
    	 public static String[] Bookmarks;

    	 
    	 
    	public static  boolean isOptionLoaded = false;
    	public static  boolean isSurahListLoaded = false;
    	public static  boolean isJuzListLoaded = false;
    	 public static  boolean isInfoPantLoaded = false;
    	 public static  boolean isBmListLoaded = false;
    	 public static  boolean isSettingsMod = false;
    	 
	}
