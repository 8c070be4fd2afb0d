/*
 * Lists strings, each with a check box, and allows at most one checked row, tracked as
 * selectedPosition. Binding checks the box only at that position, and the click and check
 * listeners change it and redraw.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbefen.holyquran.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ArrayList items;
	/**
	 * -1 means no row is selected.
	 */
	public int selectedPosition = -1;

	public SelectableListAdapter(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ListItemHolder listItemHolder = (ListItemHolder) holder;
		String item = (String) items.get(position);
		TextView labelView = listItemHolder.labelView;
		labelView.setText(item);
		CompoundButton checkBox = listItemHolder.checkBox;
		// The old listener is removed first so that setting a recycled box's state during binding
		// does not fire it and overwrite selectedPosition.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(position == selectedPosition);
		listItemHolder.itemView.setOnClickListener(new ItemClickListener(this, listItemHolder));
		checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, listItemHolder));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list, parent, false));
		ListItemHolder holder = new ListItemHolder(view);
		holder.labelView = (TextView) view.findViewById(R.id.text_view);
		holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		return holder;
	}
}
