/*
 * Lists juz entries read from an asset file and opens the reader at the chosen entry's page.
 * readFile turns each comma-separated line into a ListController, and the resulting list feeds a
 * ListAdapter. A tap parses the item's page number, stores it as the current page in AppSettings2,
 * starts QuranViewer and finishes this screen. onStart and onStop keep a ConfigRes flag true only
 * while the screen is visible.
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

public class JuzList extends Activity {
	private Activity activity = this;
	public static Activity jList;
	String listFile = "qp_pn_data";
	private Context context;
	private ArrayList<ListController> list;
	/**
	 * Page number of the last tap; it starts at 1 and is overwritten on each tap.
	 */
	private int pNum = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.juz_index);
	    ConfigRes.ACTIVE_LIST = 0; 
	    context = this;
	    jList = this;
	    
	    // Must run after context is assigned above, because readFile opens the asset through it. A
	    // read failure gives a partial or empty list rather than a crash.
	    list = readFile();
	    ListView listView = (ListView)findViewById(R.id.juzList);
	    listView.setAdapter(new ListAdapter(context, list));
		
	    TextView txtIndex = (TextView)findViewById(R.id.txtIndex);
	    // Vertical gradient from y 0 to 10 between two gold tones, tiled with REPEAT. On text
	    // taller than 10 pixels the band repeats, so a pixel at y 15 gets the same colour as one
	    // at y 5.
	    Shader textShader=new LinearGradient(0, 0, 0, 10,
						        new int[]{Color.rgb(246,202,50),Color.rgb(254,237,87)},
						        new float[]{0, 1}, Shader.TileMode.REPEAT);
		txtIndex.getPaint().setShader(textShader); 
	   
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long itemID) {
	    	    // arg2 is the tapped position and indexes the same list the adapter shows.
	    	    // parseInt throws NumberFormatException if the page string is not a plain integer.
	    	    pNum = Integer.parseInt(list.get(arg2).getPageNum());
	    	    // The page goes into the shared settings before QuranViewer is started, so it is
	    	    // already set when the viewer is created.
	    	    AppSettings2.initWith(context).currentPage = pNum;
				Intent mIntent = new Intent(JuzList.this, QuranViewer.class);
				startActivity(mIntent);			    	    
				activity.finish();
			}
	    });
	}
	
	public void onStart(){
		super.onStart();
		ConfigRes.isJuzListLoaded = true;
	}
	public void onStop(){
		super.onStop();
		ConfigRes.isJuzListLoaded = false;
	}
	public ArrayList<ListController> readFile(){
		ArrayList<ListController> list = new ArrayList<ListController>();
		ListController item = null;
		BufferedReader reader = null;
		try{

			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(listFile)));
			String mLine, tmp[];
			while((mLine = reader.readLine()) != null){
				tmp = mLine.split(",");
				// Each line needs at least five comma-separated fields, otherwise indexing tmp
				// throws ArrayIndexOutOfBoundsException, which these catch blocks do not handle.
				// Fields after the fifth are ignored.
				item = new ListController(tmp[0],tmp[1],tmp[2],tmp[3],tmp[4]);
				list.add(item);
			}
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException i){
			i.printStackTrace();
		}finally{
			if(reader != null){
				try{
					reader.close();
				}catch(IOException f){
					f.printStackTrace();
				}
			}
		}
		return list;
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
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When the options screen's flag is false, back starts OptionActivity before this
				// screen finishes.
				if(ConfigRes.isOptionLoaded == false){
					Intent mIntent = new Intent(this, OptionActivity.class);
					startActivity(mIntent);
					activity.finish();			
				}
				activity.finish();
			
				return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}	
	
}
