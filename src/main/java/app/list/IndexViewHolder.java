/*
 * Binds the four text views of an index row and wires its two taps to the static listeners on
 * PageListAdapter, passing the row's adapter position.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbefen.holyquran.R;

/**
 * Row of the juz and surah indexes. A tap on the row selects its page, a tap on its info icon
 * asks for its details; both go to the listeners the index screen set on PageListAdapter.
 */
public final class IndexViewHolder extends RecyclerView.ViewHolder
{
    public final TextView numberView;
    public final TextView indexView;
    public final TextView nameView;
    public final TextView pageView;

    public IndexViewHolder(View itemView)
    {
        super(itemView);
        numberView = itemView.findViewById(R.id.index_number);
        indexView = itemView.findViewById(R.id.index_title);
        nameView = itemView.findViewById(R.id.index_name);
        pageView = itemView.findViewById(R.id.index_page);
        // The position is read at tap time, so it follows rows that moved since binding. Both
        // static listeners must be set before the first tap.
        itemView.setOnClickListener(view -> PageListAdapter.pageListener.onPageSelected(getAdapterPosition()));
        // The info icon's own click listener takes its tap, so that tap does not also select the
        // page.
        itemView.findViewById(R.id.index_info).setOnClickListener(
                view -> PageListAdapter.indexListener.onInfoSelected(getAdapterPosition()));
    }
}
