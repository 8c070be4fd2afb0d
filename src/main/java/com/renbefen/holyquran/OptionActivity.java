/*
 * Main menu screen: a full-screen page of six tappable layouts. They open the juz list, surah
 * list, settings, bookmarks and info screens, or ask ShareController for more apps. onCreate loads
 * saved state from the "quran" shared preferences into ConfigRes and AppSettings2 before wiring
 * the buttons. The back key asks for confirmation, then saves the selected option and current
 * page, starts a full-screen ad and finishes. onStart and onStop keep ConfigRes.isOptionLoaded
 * true only while this screen is visible, and JuzList reads that flag on back.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.AppSettings2;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.utils.ShareController;
import com.wguoYY.bgYssc136338.Airpush;

public class OptionActivity extends Activity implements View.OnClickListener{
	Context context = this;
	public Activity activity = this;
	RelativeLayout btn1, btn2, btn3, btn4, btn5, btn6;
	Intent mIntent;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // requestWindowFeature must be called before setContentView, so the title bar is removed
        // before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.options_activity);
		
		// Runs before any screen can be opened from here, so bookmarks, page and sound flag are
		// loaded first.
		getAllSettings();
		
		btn1 = (RelativeLayout)findViewById(R.id.btnLayout_a);		
		btn2 = (RelativeLayout)findViewById(R.id.btnLayout_b);	
		btn3 = (RelativeLayout)findViewById(R.id.btnLayout_c);
		btn4 = (RelativeLayout)findViewById(R.id.btnLayout_d);
		btn5 = (RelativeLayout)findViewById(R.id.btnLayout_e);
		btn6 = (RelativeLayout)findViewById(R.id.btnLayout_f);
		
		
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);	
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);	
		btn6.setOnClickListener(this);	
		
		TextView txtOption = (TextView)findViewById(R.id.txtOptions);
		
		TextView txt1 = (TextView)findViewById(R.id.txt1);
		TextView txt2 = (TextView)findViewById(R.id.txt2);
		TextView txt3 = (TextView)findViewById(R.id.txt3);
		TextView txt4 = (TextView)findViewById(R.id.txt4);
		TextView txt5 = (TextView)findViewById(R.id.txt5);
		TextView txt6 = (TextView)findViewById(R.id.txt6);
		
		// Same two-tone gradient as the list screen: it spans y 0 to 10 and repeats. One shader
		// instance is shared by all seven text views.
		Shader textShader=new LinearGradient(0, 0, 0, 10,
						        new int[]{Color.rgb(246,202,50),Color.rgb(254,237,87)},
						        new float[]{0, 1}, Shader.TileMode.REPEAT);

		txtOption.getPaint().setShader(textShader);
		txt1.getPaint().setShader(textShader);
		txt2.getPaint().setShader(textShader);
		txt3.getPaint().setShader(textShader);
		txt4.getPaint().setShader(textShader);
		txt5.getPaint().setShader(textShader);
		txt6.getPaint().setShader(textShader);
		
	}
	
	public void onStart(){
		super.onStart();
		ConfigRes.isOptionLoaded = true;
	}

	@Override
	public void onStop(){
		super.onStop();
		ConfigRes.isOptionLoaded = false;
	}
	
	/**
	 * Each case starts the target screen without finishing this one, so this screen stays in the
	 * back stack below it.
	 */
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
			case R.id.btnLayout_a:	
				//Juz list
				mIntent = new Intent(this, JuzList.class);
				startActivity(mIntent);
				break;
			case R.id.btnLayout_b:
				//Surah list
				mIntent = new Intent(this, SurahList.class);
				startActivity(mIntent);
				break;
			case R.id.btnLayout_c:
				//Settings
				mIntent = new Intent(this, SettingsActivity.class);
				startActivity(mIntent);
				break;
			case R.id.btnLayout_d:
				//Bookmarks
				mIntent = new Intent(this, Bookmarks.class);
				startActivity(mIntent);
				break;
			case R.id.btnLayout_e:
				//Information
				mIntent = new Intent(this, InfoActivity.class);
				startActivity(mIntent);
				break;
			case R.id.btnLayout_f:
				//More apps
				ShareController.getMoreApps(this);
				break;
		}
	}
	
	public void showOptionScreen(){
		
	}
	
	public void getAllSettings(){
		// Always replaces the five-slot bookmark array. Slot x-1 holds the value stored under key
		// "b"+x, so key b3 fills index 2, and a missing key gets the fixed default string.
		ConfigRes.Bookmarks = new String[5];
		String bk;
		SharedPreferences sharedPref = getSharedPreferences("quran", Context.MODE_PRIVATE);
		
		for(int x = 1; x <= 5; x++){
			bk = "b"+x;
			ConfigRes.Bookmarks[x-1] = sharedPref.getString(bk, "740~~Surah Ar-Rahman");		
		}
		// initWith(this) prepares the AppSettings2 instance that getInstance returns on the next
		// line, so this order must stay. When nothing is saved, the page defaults to 2 and the
		// sound flag to true.
		AppSettings2.initWith(this).currentPage = sharedPref.getInt("page", 2);
		AppSettings2.getInstance().soundEffect = sharedPref.getBoolean("sound", true);
	}
	
	/**
	 * Writes the option under "option", the same key SettingsActivity writes. Writes the current
	 * page under "page", which getAllSettings reads back. commit writes synchronously before the
	 * activity finishes.
	 */
	public void saveAllSettings(){
		SharedPreferences sharedPref = getSharedPreferences("quran", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = sharedPref.edit();
		prefEditor.putInt("option", ConfigRes.SELECTED_OPTION); //Save Selected option
		prefEditor.putInt("page", AppSettings2.initWith(this).currentPage);
		prefEditor.commit();		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		menu.setGroupVisible(R.id.menu_bookmark, false);
		// Hides the options group, since this screen is the options screen.
		menu.setGroupVisible(R.id.menuoption, false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		switch (item.getItemId()) {
			case R.id.menu_option:
				Intent mIntent = new Intent(this, OptionActivity.class);
				startActivity(mIntent);
				activity.finish();
				break;
			case R.id.menu_goto:
				ShareController.gotoPage(this);
			    break;		        
			case R.id.menu_share:
			    ShareController.shareThisApp(this);
			    break;
			case R.id.menu_rate:
				ShareController.rateThisApp(this);
		           
				break;
			default:
				returnVal = false;
		}
	    return returnVal;		
	}
	
	//Back Button
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event opens the dialog. Returning true consumes it, so the activity
        // stays open until Yes is chosen. Repeat events from a held key fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        	    @Override
        	    public void onClick(DialogInterface dialog, int which) {
        	        switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked
						saveAllSettings();
						Airpush airpush = new Airpush(getApplicationContext());
						airpush.startSmartWallAd();
					    activity.finish();
					    break;
					
					case DialogInterface.BUTTON_NEGATIVE:
					    //No button clicked
					    break;
        	        }
        	    }
        	};
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
        	    .setNegativeButton("No", dialogClickListener).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
}
