/*
 * Binds a list of score rows to a ListView. Each row is one score_ind view, and its four text
 * fields show an item's nickname, date, country and score.
 */
package obnevik.xiaoxiaotu.com.node;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obnevik.xiaoxiaotu.com.R;

// fills layout score_ind for each row of the score list
public class GSL_Adapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<GSL_NodeItem> list;

	public GSL_Adapter(Context context, List<GSL_NodeItem> list) {
		this.inflater = LayoutInflater.from(context);
		// Kept by reference, not copied, so later changes to the caller's list show up on the next
		// redraw.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches an item only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all four fields are overwritten below, so no text
		// from its earlier item remains.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.score_ind, parent, false);
		GSL_NodeItem item = list.get(position);
		((TextView) row.findViewById(R.id.gsl_nickname)).setText(item.nickname);
		((TextView) row.findViewById(R.id.gsl_date)).setText(item.date);
		((TextView) row.findViewById(R.id.ris_country)).setText(item.country);
		((TextView) row.findViewById(R.id.ris_score)).setText(item.score);
		return row;
	}
}
