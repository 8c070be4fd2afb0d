/*
 * Selects the tapped row in the adapter and redraws every row, so only that row's check box shows
 * as checked.
 */
package app.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final SelectableListAdapter adapter;
	public final ListItemHolder holder;

	public ItemClickListener(SelectableListAdapter adapter, ListItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		adapter.selectedPosition = holder.getAdapterPosition();
		adapter.notifyDataSetChanged();
	}
}
