/*
 * Runs the launch sequence: on create it starts push notifications and seeds default preferences
 * on a first run. It then shows a splash image dialog, shows a cover page dialog 1500 ms later,
 * and after another 1500 ms removes both, opens the screen chosen by the saved "option" preference
 * and finishes itself. The two dialogs sit in static fields shared by the scheduled callbacks.
 * Each callback returns early once the activity is destroyed, so no dialog is touched after
 * teardown.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.settings.AppSettings2;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.viewer.QuranViewer;
import com.wguoYY.bgYssc136338.Airpush;

import java.io.IOException;
import java.io.InputStream;

    public class Splash extends Activity
    {
    	Context context = this;
    	Activity activity = this;
    	  /**
    	   * Static so the delayed runnables and removeSplashScreen reach the same dialog;
    	   * removeSplashScreen nulls it, so a second call does nothing.
    	   */
    	  protected static Dialog mSplashDialog;
    	  protected static Dialog mCoverDialog;
    	  
    	  
    	  @Override
    	  protected void onCreate(Bundle savedInstanceState) {	  
    	    super.onCreate(savedInstanceState);
    	    
    	    // Started before the first-run check and before the splash, so it runs on every
    	    // launch.
    	    Airpush airpush=new Airpush(getApplicationContext());
    	    airpush.startPushNotification(false);
    	    
    	    SharedPreferences sharedPref = context.getSharedPreferences("quran", Context.MODE_PRIVATE);	
				// Defaults to true when "frun" was never written, so a fresh install counts as a
				// first run.
				ConfigRes.FIRST_RUN = sharedPref.getBoolean("frun", true);
				
			if (ConfigRes.FIRST_RUN){
			savefRunConfig();
			}	
    	    showSplashScreen(context);
    	   }
    	  
    	  
    	  /**
    	   * Marks the first run as done and seeds five bookmarks, each stored as "page~~title";
    	   * for example, b1 holds page 739 with the title Surah Ar-Rahman. commit writes
    	   * synchronously, so the values are stored before the splash appears.
    	   */
    	  public void savefRunConfig(){
    		  
    		  SharedPreferences sharedPref = Splash.this.getSharedPreferences("quran", Context.MODE_PRIVATE);
    		  SharedPreferences.Editor prefEditor = sharedPref.edit();	
    		  prefEditor.putBoolean("frun", false);
    		  prefEditor.putString("b1", "739~~Surah Ar-Rahman");
    		  prefEditor.putString("b2", "610~~Surah Ya-Sin");
    		  prefEditor.putString("b3", "744~~Surah Al-Waqi'a");
    		  prefEditor.putString("b4", "407~~Surah Al-Kahf");
    		  prefEditor.putString("b5", "805~~Surah Al-Muzzammil");
    		  prefEditor.commit();
    	  }
    	  
    	  
    	  public void removeSplashScreen() {
    	     if (mSplashDialog != null) {
    	            mSplashDialog.dismiss();
    	            mSplashDialog = null;
    	     }
    	  }

    	  
    	  public void showSplashScreen(final Context context) {
    	    mSplashDialog = new Dialog(context, R.style.Theme_Transparent);	   
    	    mSplashDialog.setContentView(R.layout.splash);			
    	    ImageView img = (ImageView) mSplashDialog.findViewById(R.id.splashImage);
		    try {
		    InputStream ims = context.getAssets().open("qsps.scv");	
		    Drawable d = Drawable.createFromStream(ims, null);
		    img.setImageDrawable(d);
		    ims.close();
		    }
		    catch (IOException ex) {
			// Returning here leaves the dialog unshown and schedules no cover page, so the timed
			// sequence does not start.
			return;
		    }	
    	    // Not cancelable, so the back key cannot dismiss the splash before the timed sequence
    	    // removes it.
    	    mSplashDialog.setCancelable(false);
    	    mSplashDialog.show();
    	 // Show the cover page after a short delay
    	    final Handler handler = new Handler();
    	    handler.postDelayed(new Runnable() {
    	     public void run() {
    	    	 if (activity.isDestroyed()) return;
    	    	 showCoverPage(context);
    	     }
    	    }, 1500);
    	  }
    	  
    	  
    	  protected void removeCoverPage(Context context) {
    		     if (mCoverDialog != null) {
    		    	 // The next activity is started before the dialog is dismissed and this
    		    	 // activity finishes, so the launch comes from a context that is still
    		    	 // running.
    		    	 openNextActivity(context);
    		            mCoverDialog.dismiss();
    		            activity.finish();
    		           
    		     }
    		  }
    	  
    	  
    	  public void showCoverPage(final Context context) {
    		  mCoverDialog = new Dialog(context, R.style.Theme_SplashScreen);	   
    		  mCoverDialog.setContentView(R.layout.cover_page);
    		  mCoverDialog.setCancelable(false);
    		  mCoverDialog.show();
    		  
    		  final Handler handler = new Handler();
      	    handler.postDelayed(new Runnable() {
      	     public void run() {
      	    	 if (activity.isDestroyed()) return;
      	    	 removeSplashScreen();
      	    	 removeCoverPage(context);

      	     }
      	    }, 1500);
      	  }
    	
    	/**
    	 * Copies the saved page (default 2) into AppSettings2 and the saved option (default 2)
    	 * into ConfigRes. This replaces the class default of 3 for SELECTED_OPTION.
    	 */
    	public static void getSettings(Context context){
    		SharedPreferences sharedPref = context.getSharedPreferences("quran", Context.MODE_PRIVATE);	
    		AppSettings2.initWith(context).currentPage = sharedPref.getInt("page", 2);	
    		ConfigRes.SELECTED_OPTION = sharedPref.getInt("option", 2);
    	}
    	
    	/**
    	 * Maps the option loaded by getSettings to a screen: 0 opens the juz list, 1 the surah
    	 * list, 2 the option screen and 3 the viewer, while any other stored value starts nothing.
    	 * With no saved option, the default 2 opens OptionActivity.
    	 */
    	public static void openNextActivity(Context context) {

    		getSettings(context);

    		if (ConfigRes.SELECTED_OPTION == 0) {
    			Intent intent = new Intent(context, JuzList.class);
    			context.startActivity(intent);
    		} else if (ConfigRes.SELECTED_OPTION == 1) {
    			Intent intent = new Intent(context, SurahList.class);
    			context.startActivity(intent);
    		} else if (ConfigRes.SELECTED_OPTION == 2) {
    			Intent intent = new Intent(context, OptionActivity.class);
    			context.startActivity(intent);
    		} else if (ConfigRes.SELECTED_OPTION == 3) {
    			Intent intent = new Intent(context, QuranViewer.class);
    			context.startActivity(intent);
    		}

    	}
    }
