/*
 * Row holder for SelectableListAdapter; both views stay null until onCreateViewHolder looks them
 * up and assigns them.
 */
package app.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemHolder extends RecyclerView.ViewHolder {
	public TextView labelView;
	public CheckBox checkBox;

	public ListItemHolder(View itemView) {
		super(itemView);
	}
}
