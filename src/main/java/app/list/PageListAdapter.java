/*
 * Shows either bookmarks or index entries in a RecyclerView, chosen once by the viewType given to
 * the constructor. A viewType of 0 means BookmarkEntry items in bookmark_view rows, and any other
 * value means JuzEntry items in index_view rows. The list is held as passed, so later changes to
 * it show after a notify call. The static listener fields are shared by every instance and are
 * read by the view holders; for example, BookmarkViewHolder gets its activity from clickCallback
 * and longClickCallback.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbefen.holyquran.R;

import java.util.ArrayList;

import app.ui.listeners.BookmarkResultCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for the bookmarks and index lists
 */
public final class PageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Mode of the RecyclerView
     */
    public final int viewType;

    /**
     * Listener to the index item click
     */
    public static JuzSelectCallback indexListener;

    /**
     * Holds click listener for bookmark item
     */
    public static BookmarkResultCallback clickCallback;

    /**
     * Holds long click listener for bookmark item
     */
    public static BookmarkResultCallback longClickCallback;

    /**
     * Listener for the page selection
     */
    public static PageSelectionListener pageListener;

    /**
     * generic list for Indexes and bookmarks
     */
    public final ArrayList items;

    /**
     * Constructor as per the type and list
     */
    public PageListAdapter(int viewType, ArrayList items)
    {
        super();
        this.viewType = viewType;
        this.items = items;
    }

    @Override
    public final int getItemCount()
    {
        // Both modes count every item in the list.
        switch (viewType)
        {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        switch (viewType)
        {
            case 0:
                // In mode 0 every item must be a BookmarkEntry and the holder a
                // BookmarkViewHolder, otherwise the casts throw.
                BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
                final TextView idView = viewHolder.idView;
                idView.setText(String.valueOf(((BookmarkEntry) items.get(position)).bookmarkId));
                viewHolder.titleView.setText(((BookmarkEntry) items.get(position)).title);
                final String text = "Page no:  " + ((BookmarkEntry) items.get(position)).page;
                viewHolder.pageView.setText(text);
                break;
            default:
                IndexViewHolder viewHolder2 = (IndexViewHolder) holder;
                viewHolder2.numberView.setText(String.valueOf(((JuzEntry) items.get(position)).number));
                // The label numbers rows from 1 by position, not by the entry's number field, so
                // position 0 with title T shows "1 - T".
                final String index = position + 1 + " - " + ((JuzEntry) items.get(position)).title;
                viewHolder2.indexView.setText(index);
                viewHolder2.nameView.setText(((JuzEntry) items.get(position)).subtitle);
                final String pageNo = "Page no:  " + ((JuzEntry) items.get(position)).page;
                viewHolder2.pageView.setText(pageNo);
                break;
        }
    }

    /**
     * Inflate view as per the mode
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type)
    {
        // The layout follows the adapter's fixed viewType rather than the type argument, so one
        // adapter makes only one kind of holder, which matches the cast in onBindViewHolder.
        switch (viewType)
        {
            case 0:
                {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bookmark_view, parent, false);
                    return new BookmarkViewHolder(view);
                }
            default:
                {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.index_view, parent, false);
                    return new IndexViewHolder(view);
                }
        }
    }
}
