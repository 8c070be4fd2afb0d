/*
 * Binds the three text views of one bookmark row and turns taps on the row into actions. A tap
 * opens the page viewer at the bookmark's page, and a long press starts a delete confirmation
 * dialog through the Bookmarks activity's launcher. Both handlers get the activity from static
 * callbacks on PageListAdapter and read the entry from the static Bookmarks.adapter list by
 * adapter position. Those statics must therefore be set, and that list must back the shown rows,
 * before any tap.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbefen.holyquran.Bookmarks;
import com.renbefen.holyquran.InfoProviderDialog;
import com.renbefen.holyquran.R;
import com.renbefen.holyquran.viewer.QuranViewer;

import app.settings.SplashPrefs;
import app.ui.listeners.BookmarkResultCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listeners for a bookmark item
 */
public final class BookmarkViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnLongClickListener {

	public final TextView idView;
	public final TextView titleView;
	public final TextView pageView;

	public BookmarkViewHolder(View itemView) {
		super(itemView);
		idView = (TextView) itemView.findViewById(R.id.bookmark_id);
		titleView = (TextView) itemView.findViewById(R.id.bookmark_title);
		pageView = (TextView) itemView.findViewById(R.id.bookmark_page);
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	/**
	 * Click Listener for bookmarks item
	 *
	 * @param view clicked Component
	 */
	@Override
	public final void onClick(View view) {
		BookmarkResultCallback callback = PageListAdapter.clickCallback;
		int position = getAdapterPosition();
		Context context = callback.bookmarks;
		// The page goes into shared app state and is saved before the viewer starts; the intent
		// itself carries no page extra.
		Bookmarks.app.currentPage = ((BookmarkEntry) Bookmarks.adapter.items.get(position)).page;
		Bookmarks.app.saveCurrentPage();
		Bookmarks.app.adCounter++;
		context.startActivity(new Intent(context, QuranViewer.class));
	}

	/**
	 * Opens the dialog that asks to delete the bookmark
	 */
	@Override
	public final boolean onLongClick(View view) {
		BookmarkResultCallback callback = PageListAdapter.longClickCallback;
		final int index = getAdapterPosition();
		Bookmarks activity = callback.bookmarks;
		String message = ((BookmarkEntry) Bookmarks.adapter.items.get(index)).title + "\n"
				+ SplashPrefs.bookmarkPageText + ((BookmarkEntry) Bookmarks.adapter.items.get(index)).page;
		int bookmarkIndex = ((BookmarkEntry) Bookmarks.adapter.items.get(index)).bookmarkId;
		Intent intent = new Intent(activity, InfoProviderDialog.class);
		intent.putExtra("title", activity.getString(R.string.btn_delete_bookmark));
		intent.putExtra("message", message);
		intent.putExtra("sender", "Bookmarks");
		// delete_id carries the row's list position and delete_index carries the bookmark's
		// database id, both as strings.
		intent.putExtra("delete_id", "" + index);
		intent.putExtra("delete_index", "" + bookmarkIndex);
		intent.putExtra("cancelable", true);
		activity.dialogLauncher.launch(intent);
		// Returning true marks the long press as handled, so no click follows it.
		return true;
	}
}
