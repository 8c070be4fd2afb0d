/*
 * Settings screen with four radio buttons for the startup choice and a sound-effect toggle.
 * onCreate checks the radio button matching ConfigRes.SELECTED_OPTION and sets the toggle from
 * AppSettings2. The save label copies the checked position and the toggle state back into those
 * two places and calls saveSettings. saveSettings writes them to the "quran" preferences, shows a
 * toast and finishes. onStart and onStop keep ConfigRes.isSettingsMod true only while the screen
 * is visible.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.settings.AppSettings2;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.utils.ShareController;

public class SettingsActivity extends Activity{
	Context context = this;
	public Activity activity = this;
	
	static RadioGroup mOptions;
	static RadioButton mOptions1, mOptions2, mOptions3, mOptions4;
	Intent mIntent;
	static int selectedOption;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    setContentView(R.layout.settings_dialog);
	    TextView btn = (TextView)findViewById(R.id.tSave);
	    TextView txtSetting = (TextView)findViewById(R.id.txtSettings);
	    mOptions = (RadioGroup)findViewById(R.id.options);
	    
	    final ToggleButton tgb = (ToggleButton)findViewById(R.id.soundEffect);
	    
	    mOptions1 = (RadioButton)findViewById(R.id.opt_juz_list);
		mOptions2 = (RadioButton)findViewById(R.id.opt_surah_list);
		mOptions3 = (RadioButton)findViewById(R.id.opt_optionmenu);
		mOptions4 = (RadioButton)findViewById(R.id.opt_remember_last);
	    
	    
	    // Values 0 to 3 map to the four buttons in order. Any other value leaves none checked, and
	    // the save label then does nothing until the user picks one.
	    if(ConfigRes.SELECTED_OPTION == 0)
	    	mOptions1.setChecked(true);
	    else if(ConfigRes.SELECTED_OPTION == 1)
	    	mOptions2.setChecked(true);
	    else if(ConfigRes.SELECTED_OPTION == 2)
	    	mOptions3.setChecked(true);		    
	    else if(ConfigRes.SELECTED_OPTION == 3)
			mOptions4.setChecked(true);	
	    
	    // initWith(this) prepares the AppSettings2 instance that the save listener later reaches
	    // through getInstance.
	    if(AppSettings2.initWith(this).soundEffect == true)
	    	tgb.setChecked(true);
	    else 
	    	tgb.setChecked(false);
	    
	    Shader textShader=new LinearGradient(0, 0, 0, 10,
						        new int[]{Color.rgb(246,202,50),Color.rgb(254,237,87)},
						        new float[]{0, 1}, Shader.TileMode.REPEAT);
		txtSetting.getPaint().setShader(textShader);  
		
		mOptions1.getPaint().setShader(textShader);
		mOptions2.getPaint().setShader(textShader);
		mOptions3.getPaint().setShader(textShader);
		mOptions4.getPaint().setShader(textShader);
	    
	    btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
            	// getCheckedRadioButtonId returns -1 when nothing is checked, so saving is skipped
            	// in that case.
            	if(mOptions.getCheckedRadioButtonId() != -1){
		            int id = mOptions.getCheckedRadioButtonId();
		            View radioButton = mOptions.findViewById(id);
		            // The saved option is the checked button's position among the group's
		            // children. It matches the 0 to 3 mapping in onCreate only while the four
		            // buttons are the group's first children in that order.
		            int radioId = mOptions.indexOfChild(radioButton);	            
		            
		            ConfigRes.SELECTED_OPTION = radioId;
		            AppSettings2.getInstance().soundEffect = tgb.isChecked();
		            
		            saveSettings(1);				            	
            	}
            }});
	}
	
	public void onStart(){
		super.onStart();
		ConfigRes.isSettingsMod = true;
	}
	public void onStop(){
		super.onStop();
		ConfigRes.isSettingsMod = false;
	}
	

	
	/**
	 * Only a non-negative option saves, and the save listener always passes 1. Sound is stored
	 * twice: under "sound" in the preferences that OptionActivity.getAllSettings reads, and
	 * through AppSettings2.saveSetting under "sound_effect".
	 */
	public void saveSettings(int option){
		if(option >= 0){
			SharedPreferences sharedPref = getSharedPreferences("quran", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = sharedPref.edit();
			prefEditor.putInt("option", ConfigRes.SELECTED_OPTION); //Save Selected option
			prefEditor.putBoolean("sound", AppSettings2.getInstance().soundEffect);
			AppSettings2.getInstance().saveSetting("sound_effect", AppSettings2.getInstance().soundEffect);
			prefEditor.commit();	    	
			
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(getApplicationContext(), "Settings saved successfully!", 0).show();
			
			activity.finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		menu.setGroupVisible(R.id.menu_bookmark, false);
		// Unlike OptionActivity, this screen keeps the options group visible, so the menu can lead
		// back to the options screen.
		menu.setGroupVisible(R.id.menuoption, true);
		menu.setGroupVisible(R.id.menu_goto, false);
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
		           
			default:
				returnVal = false;
		}
    	return returnVal;		
    }
	
}
