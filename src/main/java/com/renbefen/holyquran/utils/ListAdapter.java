/*
 * Binds ListController rows to list items for both the surah and juz screens, choosing the row
 * layout and the fields to fill from ConfigRes.ACTIVE_LIST. Rows are recycled through convertView,
 * and every bind reapplies the gold gradient to the English name.
 */
package com.renbefen.holyquran.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbefen.holyquran.R;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<ListController> {
    
    private ArrayList<ListController> items;
    private Context context;
    
    
    
    /**
     * Items are kept in this field, not in the superclass, so getCount and getItem are overridden
     * to read them.
     */
    public ListAdapter(Context c, ArrayList<ListController> items) {
        super(c, R.layout.surah_view);
        this.items = items;
        context = c;
    }
    
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
	public int getCount() {
        return items.size();
    } 


    @Override
    public ListController getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View List;
        if (convertView == null) {  
             List = new View(context);
             LayoutInflater mLayoutinflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             // The layout is picked only at inflation: 0 gives juz_view and any other value gives
             // surah_view. ACTIVE_LIST therefore has to be set before the list is first drawn.
             if(ConfigRes.ACTIVE_LIST == 0)
            	 List = mLayoutinflater.inflate(R.layout.juz_view,parent, false);
             else
            	 List = mLayoutinflater.inflate(R.layout.surah_view,parent, false);
        } else { 
            List = (View) convertView; 
        }
       
        TextView serialText = (TextView)List.findViewById(R.id.txtSerial); 
        serialText.setText(items.get(position).getSerialNo());
      
        TextView englishName = (TextView)List.findViewById(R.id.txtNameEnglish);
        englishName.setText(items.get(position).getEnglishName());
        
        // Only the surah layout gets the Arabic name and the verse count; for example, a row with
        // verses "7" shows "Verses: 7".
        if(ConfigRes.ACTIVE_LIST == 1){
        	 TextView arabicName = (TextView)List.findViewById(R.id.txtNameArabic);
	    	  arabicName.setText(items.get(position).getArabicName());
	    	  
	    	  TextView versesCount = (TextView)List.findViewById(R.id.txtVerses);
	    	  versesCount.setText("Verses: "+items.get(position).getVerses());
	    	  
	    	  // The font is loaded from the assets on every bind of a surah row.
	    	  Typeface face=Typeface.createFromAsset(context.getAssets(),"tahoma.ttf"); 
	    	  arabicName.setTypeface(face); 
        }
        
        // The same repeating gradient from 0 to 10 pixels as the index title.
        Shader textShader = new LinearGradient(0, 0, 0, 10,
		        new int[] { Color.rgb(246, 202, 50),
		                     	Color.rgb(254, 237, 87)    }, new float[] { 0, 1 },
		        Shader.TileMode.REPEAT);
		englishName.getPaint().setShader(textShader);
        
        return List;
    }
    
    
}
