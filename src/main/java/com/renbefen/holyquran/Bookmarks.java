/*
 * Shows the saved bookmarks in a RecyclerView and acts on results from the screens it opens.
 * onCreate sizes the layout, wires the floating button and toolbar, then calls loadBookmarks.
 * loadBookmarks reads records from BookmarkDatabase, turns each one into a BookmarkEntry and
 * installs a fresh PageListAdapter in a static field. In onActivityResult, request 1 shows a save
 * snackbar, request 2 removes a row through deleteBookmark, and request 3 restarts the activity.
 * onResume rebuilds the list only after the first load, so database changes show up when the user
 * returns.
 */
package com.renbefen.holyquran;

import app.list.BookmarkDatabase;
import app.list.BookmarkEntry;
import app.list.BookmarkRecord;
import app.list.PageListAdapter;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;
import app.settings.SplashPrefs;
import app.ads.AdController;
import app.ui.listeners.BookmarkActionListener;
import app.ui.listeners.BookmarkResultCallback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.DialogHost;

import java.util.ArrayList;

import app.ui.touch.ItemClickListener;

public class Bookmarks extends DialogHost
{
	public LinearLayout snackView;
	public TextView snackMessage;

	/**
	 * Set by the first loadBookmarks call and cleared in onDestroy; it keeps the touch listener
	 * from being added twice and tells onResume to reload.
	 */
	public boolean listLoaded = false;

	public BookmarkDatabase bookmarkDatabase;
	public RecyclerView bookmarkList;
	public AdController adHelper;
	public FloatingActionButton fab;

	/**
	 * Shared settings instance, assigned in onCreate from AppSettings2.initWith.
	 */
	public static AppSettings2 app;

	/**
	 * Static, so the current list can be reached without this instance; each loadBookmarks call
	 * replaces it.
	 */
	public static PageListAdapter adapter;

	/**
	 * Registered as a field initialiser because registerForActivityResult must be called before
	 * the activity reaches the started state; its results go to BookmarkResultCallback in mode 2.
	 */
	public final ActivityResultLauncher<Intent> addLauncher =
			registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					new BookmarkResultCallback(Bookmarks.this, 2)
			);
	
	/**
	 * Same contract as addLauncher, with the callback in mode 3.
	 */
	public final ActivityResultLauncher<Intent> dialogLauncher =
			registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					new BookmarkResultCallback(Bookmarks.this, 3)
			);

	// Bookmark Events Callback
	public final void deleteBookmark (String  iPos, String  id) {
		// Parses the position and the row id, deletes the row from hv_bookmarks by id, then
		// removes the same index from the adapter; a negative position skips both, and non-numeric
		// input is caught below so nothing changes.
		int bid = 0;
		try{
			int mPos = Integer.parseInt(iPos);
			bid = Integer.parseInt(id);
			if (mPos >= 0) {
				bookmarkDatabase.getWritableDatabase().delete("hv_bookmarks", "id = ?", new String[]{String.valueOf(bid)});
				adapter.items.remove(mPos);
				// notifyItemRemoved updates only that row instead of rebinding the whole list.
				adapter.notifyItemRemoved(mPos);
				bookmarkList.requestLayout();
				
				// Mode 0 selects the deletion message.
				showSnackbar(0, true);
			}
		} catch (NumberFormatException nfe) {
			nfe.getMessage();
		}
	}
	
	/**
	 * Rebuilds the list from the database: each record's key becomes the entry's time text and its
	 * value is parsed as the page number, so a value of "45" gives page 45, while a non-numeric
	 * value throws from Integer.parseInt.
	 */
	public final void loadBookmarks () {
		bookmarkList = findViewById(R.id.bookmark_list);
		bookmarkList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		bookmarkList.setLayoutManager(layoutManager);
		ArrayList<BookmarkEntry> bookmarkItems = new ArrayList<>();
		ArrayList<BookmarkRecord> listValues = bookmarkDatabase.getBookmarks(true);
		for (int c = 0; c < listValues.size(); c++) {
			int bookmarkId = listValues.get(c).recordId;
			String bookmarkTime = listValues.get(c).key;
			int pNum = Integer.parseInt(listValues.get(c).value);
			// Inserting at index c keeps the order that getBookmarks returned.
			bookmarkItems.add(c, new BookmarkEntry(bookmarkId, pNum, bookmarkTime));
		}

		adapter = new PageListAdapter(0, bookmarkItems);
		bookmarkList.setAdapter(adapter);
		ItemClickListener itemClickListener = new ItemClickListener(Bookmarks.this);
		// Added only on the first load, because findViewById returns the same RecyclerView on
		// later reloads and a second listener would stack on it.
		if (!listLoaded) bookmarkList.addOnItemTouchListener(itemClickListener);
		// These static callbacks send clicks (mode 0) and long clicks (mode 1) back to this
		// activity; every load overwrites them.
		PageListAdapter.clickCallback = new BookmarkResultCallback(this, 0);
		PageListAdapter.longClickCallback = new BookmarkResultCallback(this, 1);
		
		listLoaded = true;
	}
	
	/**
	 * Mode 1 reports a save and any other mode a deletion; success picks the matching message with
	 * the snack_box background, failure picks the error text with snack_view. The floating button
	 * stays hidden while the snackbar shows, and after 2000 ms the two are swapped back.
	 */
	public final void showSnackbar (int mode, boolean success) {
		fab.setVisibility(View.INVISIBLE);
		String msg;
		if (mode == 1) {
			if (success) {
				msg = getString(R.string.bookmark_saved);
				snackView.setBackgroundResource(R.drawable.snack_box);
			} else {
				msg = getString(R.string.bookmark_error_saved);
				snackView.setBackgroundResource(R.drawable.snack_view);
			}
		} else {
			if (success) {
				msg = getString(R.string.bookmark_deleted);
				snackView.setBackgroundResource(R.drawable.snack_box);
			} else {
				msg = getString(R.string.bookmark_error_saved);
				snackView.setBackgroundResource(R.drawable.snack_view);
			}
		}
		snackMessage.setText(msg);
		snackView.setVisibility(View.VISIBLE);
		// A Handler built without a Looper binds to the calling thread's looper, so this must run
		// on the UI thread.
		new android.os.Handler().postDelayed(() -> {
			fab.setVisibility(View.VISIBLE);
			snackView.setVisibility(View.GONE);
		}, 2000);
	}

	@Override
	public final void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Each branch needs non-null data; a result without data is ignored here but still passed
		// to super.
		if (requestCode == 1 && data != null)
			showSnackbar(1, resultCode == RESULT_OK);
		else if (requestCode == 2 && data != null) {
			if (resultCode == RESULT_OK) {
				String iId = data.getStringExtra("delete_id");
				String iPos = data.getStringExtra("delete_index");
				deleteBookmark(iId, iPos);
			}
		} else if (requestCode == 3 && data != null) {
			if (resultCode == RESULT_OK) {
				// Finishing and starting the same Intent rebuilds the screen from scratch.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint({"SetTextI18n", "UseRequiresApi"})
	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_bookmarks);

		app = AppSettings2.initWith(getApplicationContext());
		SplashPrefs.bookmarkPageText = getString(R.string.bm_page_text);
		bookmarkDatabase = new BookmarkDatabase(Bookmarks.this);

		app.logScreenView("Bookmarks");

		// Resize Layout
		int screenMarginX = (int) (app.screenWidth * 0.126);
		// Margins are fractions of the screen size: a 1080×2000 screen gives 136 px left and right
		// and 150 px top and bottom.
		int screenMarginY = (int) (app.screenHeight * 0.075);
		RelativeLayout mainLayout = findViewById(R.id.main_layout);
		AppSettings2.setMargins(mainLayout, screenMarginX, screenMarginY, screenMarginX, screenMarginY);

		ImageView mForeground = findViewById(R.id.home_base);
		mForeground.setImageDrawable(app.background);
		mForeground.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		fab = findViewById(R.id.fab);
		fab.setOnClickListener(new BookmarkActionListener(this, 0));

		AssetImageLoader drawableLoader = new AssetImageLoader(this, false);
		Drawable draw = drawableLoader.loadSizedImage(150, 150, "add_bm");
		fab.setImageDrawable(draw);
		adHelper = new AdController(this);

		// Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);
		toolbar.setNavigationOnClickListener(new BookmarkActionListener(this, 1));
		// The title bar can be null, so the title and up button are set only when it exists.
		if (getTitleBar() != null) {
			getTitleBar().setTitle(getString(R.string.menu_bookmarks));
			getTitleBar().setDisplayHomeAsUpEnabled(true);
		}

		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		// Hidden until showSnackbar reveals it.
		snackView.setVisibility(View.GONE);
		loadBookmarks();

		// Back presses are handled by BackPressCallback in mode 3.
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));
	}

	@Override
	public final void onDestroy () {
		listLoaded = false;
		if (adHelper != null) {
			adHelper.destroy();
		}
		super.onDestroy();
	}

	@Override
	public final void onPause () {
		if (adHelper != null) {
			adHelper.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume () {
		super.onResume();
		// Skipped on the first resume, since onCreate has just loaded the list; later resumes drop
		// the adapter and rebuild it from the database.
		if(listLoaded) {
			adapter = null;
			bookmarkList = null;
			loadBookmarks();
		}
		if (adHelper != null) {
			adHelper.showInterstitialIfDue();
			adHelper.resume();
		}
	}
}
