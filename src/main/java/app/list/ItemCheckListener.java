/*
 * Keeps the adapter's single selection in step with a row's check box. Checking selects that row
 * and redraws the list so any other box unchecks, while unchecking sets the selection to -1
 * without a redraw.
 */
package app.list;

import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SelectableListAdapter adapter;
	public final ListItemHolder holder;

	public ItemCheckListener(SelectableListAdapter adapter, ListItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.selectedPosition = holder.getAdapterPosition();
			adapter.notifyDataSetChanged();
		}
		else {
			adapter.selectedPosition = -1;
		}
	}
}
