/*
 * Base list adapter that answers getCount, getItem and getItemId from the list it was given.
 * Subclasses supply getView and may tag the list with a channel through setType.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;
	protected String mTypeId, mTypeName;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		// Keeps the caller's list itself, so later changes to it show up in the next getCount.
		mList = list;
	}

	/** Records the channel the list belongs to and returns this adapter for chaining. */
	public TsouAdapter<T> setType(String typeId, String typeName) {
		mTypeId = typeId;
		mTypeName = typeName;
		return this;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the item.
		return position;
	}
}
