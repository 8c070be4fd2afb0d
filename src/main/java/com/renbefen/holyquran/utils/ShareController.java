/*
 * Groups static helpers called from menus. They share the app as text, open store pages with a web
 * fallback, prompt for a page number that opens QuranViewer, and prompt for a name to bookmark the
 * current page. Page changes go through AppSettings2.currentPage. The constructor stores a
 * context, but every helper takes its own context argument.
 */
package com.renbefen.holyquran.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.AppSettings2;

import com.renbefen.holyquran.R;
import com.renbefen.holyquran.viewer.QuranViewer;

public class ShareController {
	Context context;
	
	public ShareController(Context context) {
		this.context = context;
		
	 }
	
	/**
	 * Starts the intent and reports whether an activity accepted it. ActivityNotFoundException
	 * becomes false, so callers can try the next address.
	 */
	private static boolean IsMarketOpened(Context context, Intent aIntent){    
	    try
	    {     
	        context.startActivity(aIntent);
	        return true;
	    } 
	    catch (ActivityNotFoundException anfe) 
	    {
	        return false;  
	    }
	}
	
	/**
	 * Sends a plain-text share intent with its subject and body taken from string resources; the
	 * intent is started directly, without a chooser.
	 */
	public static void shareThisApp(final Context context){

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.msg_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.msg_body));
		context.startActivity(emailIntent);
}
	
	/**
	 * Tries the store app's market scheme first, then the web store page, and shows a toast only
	 * when both fail.
	 */
	public static void getMoreApps(final Context context){

    	Intent intent_pub = new Intent(Intent.ACTION_VIEW);
        intent_pub.setData(Uri.parse("market://search?q=pub:ExampleDeveloper"));
        if(!IsMarketOpened(context, intent_pub)){
        	intent_pub.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        	if(!IsMarketOpened(context, intent_pub))
        		 Toast.makeText(context.getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
        }
	}
	
	public static void gotoPage(final Context context){
		 

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.page_selector, null);
		 
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	
		final EditText pageN = (EditText) promptsView.findViewById(R.id.pageN);
		
		alertDialogBuilder.setView(promptsView);

		// Not cancelable, so the dialog closes only through its buttons.
		alertDialogBuilder.setCancelable(false);
		
		
			
		
		alertDialogBuilder.setPositiveButton("Go",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {

		    String pn =  pageN.getText().toString();
		        
		    if(pn.length()>0){
		    	// Input longer than nine characters becomes 0 instead of being parsed, which keeps
		    	// Integer.parseInt within the int range. For example, "1234567890" maps to 0 and
		    	// is then rejected.
		    	int pNumber = pn.length() > 9 ? 0 : Integer.parseInt(pn);   	
		    	
		    	// Only pages 1 to 850 are accepted. For example, 851 or 0 closes the dialog with
		    	// no navigation and no toast.
		    	if  (pNumber > 0 && pNumber < 851){
		    		AppSettings2.initWith(context).currentPage = pNumber;
				    Intent intent = new Intent(context.getApplicationContext(), QuranViewer.class);
					context.startActivity(intent);
		    	}       
		    }
		    else{
		    	
		    	 // This toast appears only for empty input.
		    	 Toast.makeText(context.getApplicationContext(), "Please enter a valid number: " +" (1 to 850)",
          		       Toast.LENGTH_SHORT).show();
		    }

		    }
		  })

		.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {
			 dialog.cancel();
		    }
		  });

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show dialog
		alertDialog.show();	 		
	}
	
	
	/**
	 * Shows the current page next to a name field. Save stores the typed name with that page
	 * through the AppSettings2 store, and an empty name only shows a toast.
	 */
	public static void showSaveBookmarkDialog(final Context context){
		 Log.d("SDDDD", AppSettings2.initWith(context).currentPage+"");
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.bookmark_dlg, null);
		 
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	
		final EditText bmName = (EditText) promptsView.findViewById(R.id.bm_name);
		TextView bmPage = (TextView) promptsView.findViewById(R.id.page_bm);
		String pageText = AppSettings2.initWith(context).currentPage+"";
		bmPage.setText(pageText);
		
		
		alertDialogBuilder.setView(promptsView);

		alertDialogBuilder.setCancelable(false);
		 	
		
		alertDialogBuilder.setPositiveButton("Save",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {

		    String bm =  bmName.getText().toString();
		        
		    if(bm.length()>0){
		    	    // currentPage is read again at click time and stored as text, for example
		    	    // "407".
		    	    AppSettings2.initWith(context).getStore(context).addBookmark(bm, "" + AppSettings2.initWith(context).currentPage);          
		    	    Log.d("Saved", AppSettings2.initWith(context).currentPage+"");
		    }	    
		    else{		    	
		    	 Toast.makeText(context.getApplicationContext(), "Please enter a Name for this bookmark:",
       		       Toast.LENGTH_SHORT).show();			    
		    }

		    }
		  })

		.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {
			 dialog.cancel();
		    }
		  });

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		
}
	
	/**
	 * Uses the same two-step store fallback as getMoreApps, pointed at this app's details page.
	 */
	public static void rateThisApp(final Context context){
		Intent intent_pub = new Intent(Intent.ACTION_VIEW);
	    intent_pub.setData(Uri.parse("market://details?id=com.example.holyquran"));
	    if(!IsMarketOpened(context, intent_pub)){
	    	intent_pub.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.holyquran"));
	    	if(!IsMarketOpened(context, intent_pub))
	    		 Toast.makeText(context.getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
	    }
	}

}
