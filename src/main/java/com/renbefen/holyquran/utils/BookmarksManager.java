/*
 * Adapts a list of BookmarkController entries to rows of the bookmark_view layout, filling one
 * text with the page and one with the label for each entry.
 */
package com.renbefen.holyquran.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbefen.holyquran.R;

import java.util.ArrayList;

    public class BookmarksManager extends ArrayAdapter<BookmarkController> {
    
    private ArrayList<BookmarkController> items;
    private Context context;
    
    
    
    /**
     * The list is kept in this field rather than passed to the superclass, so getCount and getItem
     * are overridden to read it.
     */
    public BookmarksManager(Context c, ArrayList<BookmarkController> items) {
    	super(c, R.layout.bookmark_view);
        this.items = items;
        context = c;
    }
    
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
	public int getCount() {
        return items.size();
    } 


    @Override
    public BookmarkController getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View List;
        // A recycled row is reused as it is and only its texts are replaced. Otherwise a fresh row
        // is inflated without being attached to the parent.
        if (convertView == null) {  
             List = new View(context);
             LayoutInflater mLayoutinflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             List = mLayoutinflater.inflate(R.layout.bookmark_view,parent, false);
        } else { 
            List = (View) convertView; 
        }
       
        TextView bookPage = (TextView)List.findViewById(R.id.page_bm1); 
        bookPage.setText(items.get(position).getbookmarkPage());
      
        TextView bookTitle = (TextView)List.findViewById(R.id.surah_bm1);
        bookTitle.setText(items.get(position).getbookMark());
        
        return List;
    }
    
    
}
