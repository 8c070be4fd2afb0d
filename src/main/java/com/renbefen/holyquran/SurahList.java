/*
 * Shows the surah index. On create it reads a comma-separated asset into ListController rows and
 * binds them through ListAdapter; a tap stores the row's page in AppSettings2 and switches to
 * QuranViewer. ConfigRes.ACTIVE_LIST is set to 1 first because the adapter picks its layout and
 * fields from it. isSurahListLoaded marks whether the screen is between onStart and onStop. The
 * menu and the back key lead to the option screen, the page prompt or the share action.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.AppSettings2;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.utils.ListAdapter;
import com.renbefen.holyquran.utils.ListController;
import com.renbefen.holyquran.utils.ShareController;
import com.renbefen.holyquran.viewer.QuranViewer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

    public class SurahList extends Activity {
    	private Activity activity = this;
    
    private Context context;
    private ArrayList<ListController> list;
    /**
     * Asset read by readFile; each line holds the serial, verse count, page, English name and
     * Arabic name, in that order.
     */
    String listFile ="qs_pn_data";
    private int pNum=1;
    
    /**
     * Static handle to the most recent instance, assigned in onCreate.
     */
    public static Activity sList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	
	setContentView(R.layout.surah_index);
	
	//to get which list is shown - surah list/juz list/ bookmark list
	ConfigRes.ACTIVE_LIST = 1;
	
	context = this;
	sList = this;
	list = readFile();	
	ListView listView = (ListView) findViewById(R.id.surahList); 

	listView.setAdapter(new ListAdapter(context,list));	
	
	TextView txtIndex = (TextView) findViewById(R.id.txtIndex); 
	// The vertical gradient runs from y 0 to 10 and repeats, so the two gold tones cycle every 10
	// pixels down the title text.
	Shader textShader = new LinearGradient(0, 0, 0, 10,
	        new int[] { Color.rgb(246, 202, 50),
	                     	Color.rgb(254, 237, 87)    }, new float[] { 0, 1 },
	        Shader.TileMode.REPEAT);
	txtIndex.getPaint().setShader(textShader);
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		public void  onItemClick(AdapterView<?> arg0, View view, int arg2, long itemID){		
			
			// arg2 is the row position. The page is kept as a string in the row and parsed here;
			// for example, a row with page "2" sets currentPage to 2 before the viewer starts.
			pNum =Integer.parseInt(list.get(arg2).getPageNum());
			AppSettings2.initWith(context).currentPage = pNum;		
			
			Intent mIntent = new Intent(SurahList.this, QuranViewer.class);
			startActivity(mIntent);
			// Finishing removes the list from the back stack, so pressing back in the viewer does
			// not return here.
			activity.finish();
			
			
		}});        
	}
	
	 @Override
	    public void onStart() {
		 super.onStart();
		 ConfigRes.isSurahListLoaded = true;
}
	    @Override
	    public void onStop() {
	        super.onStop();
	        ConfigRes.isSurahListLoaded = false;
	}
	
	/**
	 * Builds one row per line. A read error is printed and the rows gathered so far are returned,
	 * so the list can be empty or partial. A line with fewer than five comma fields throws out of
	 * this method, and a name that contains a comma shifts the later fields.
	 */
	public ArrayList<ListController> readFile(){	
		ArrayList<ListController>  retval = new ArrayList <ListController> ();
		BufferedReader br = null;
		try {			
			 	      
			String sCurrentLine;
			String[] tmp;
			
			br = new BufferedReader(new InputStreamReader(context.getAssets().open(listFile)));
            ListController  newItem;
 
			while ((sCurrentLine = br.readLine()) != null) {
				tmp = sCurrentLine.split(",");
				newItem  = new ListController(tmp[0],tmp[1],tmp[2],tmp[3], tmp[4]);
				retval.add(newItem);
			}
 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally, so the asset stream is released on both success and failure.
				if (br != null)br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		return retval;
	}
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
	    // The bookmark and goto groups are hidden on this screen.
	    menu.setGroupVisible(R.id.menu_bookmark, false);
	    menu.setGroupVisible(R.id.menugoto, false);
	    
	    return true;
	}	
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retVal = true;
	    switch (item.getItemId()) {
	  
	 
	        
	        case R.id.menu_option:{
	        	Intent intent = new Intent(SurahList.this, OptionActivity.class);
	        	startActivity(intent);
	        	activity.finish();         
	    		break;
	        	}
	        
	        
	        case R.id.menu_goto:{
	        	ShareController.gotoPage(SurahList.this);
	    		break;
	        	}
	        
	        
	        case R.id.menu_share:
	        	ShareController.shareThisApp(SurahList.this);         
	            break;
	        
	        
	        default:
	          // Unhandled ids return false, so the framework can process them.
	          retVal = false;
	      }
	    return retVal;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the option screen when that screen is not flagged as loaded, and otherwise
        // only finishes. Returning false here skips the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
        	 if(!ConfigRes.isOptionLoaded){
             	Intent intent = new Intent(SurahList.this, OptionActivity.class);
             	startActivity(intent);
             	activity.finish();
             	} 
        	 activity.finish();
            return false;
        }
        else{
           return super.onKeyDown(keyCode, event);
        }
}	
    }
