/*
 * Shows an about screen. onCreate loads the layout, sets the title in a font from the assets, and
 * fills the text view with the whole text of an asset file. onStart and onStop flip a shared
 * ConfigRes flag, so other code can tell when this screen is visible. The options menu hides the
 * bookmark and goto groups and sends the remaining items to OptionActivity or ShareController.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.utils.ShareController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InfoActivity extends Activity {
	
	private Activity activity = this;
	public static Activity infoPan;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		// Static reference to the most recently created instance, reachable from other classes.
		infoPan = this;
		
		TextView tv = (TextView)findViewById(R.id.txtabout);
		TextView txtTitle = (TextView)findViewById(R.id.about_t_a);
		Typeface face = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
		txtTitle.setTypeface(face);

		// If the asset cannot be read, the stack trace is printed and the text view keeps whatever
		// text the layout gave it.
		try{
			tv.setText(getRawString());
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public void onStart(){
		super.onStart();
		ConfigRes.isInfoPantLoaded = true;
	}
	public void onStop(){
		super.onStop();
		ConfigRes.isInfoPantLoaded = false;
	}
	
	/**
	 * Copies the asset into memory in 1024-byte chunks. read returns -1 at the end of the stream,
	 * which ends the loop, and toString decodes the bytes with the platform default charset.
	 */
	private String getRawString() throws IOException{
			InputStream myInput = getAssets().open("info.fo");
			OutputStream myOutput = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			//Close the streams
			myOutput.close();
			myInput.close();
			return myOutput.toString();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		menu.setGroupVisible(R.id.menu_bookmark, false);
		menu.setGroupVisible(R.id.menugoto, false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean returnVal = true;
	    switch(item.getItemId()) {
		    case R.id.menu_option:
				Intent mIntent = new Intent(this, OptionActivity.class);
				startActivity(mIntent);
				// Finishes this screen after starting the options screen, so this one does not
				// stay below it.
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
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		    	activity.finish();
		        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}		
}
