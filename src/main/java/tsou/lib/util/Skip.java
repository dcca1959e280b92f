/*
 * Opens a channel by starting MainActivity again with the bean as its Serializable CHANNEL extra,
 * which that screen reads back to load that channel's list.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.activity.zaiwuhu.MainActivity;
import tsou.lib.bean.ChannelBean;

public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** Opens the channel screen for bean. */
	public void skipToListActivity(ChannelBean bean) {
		Intent intent = new Intent(mContext, MainActivity.class);
		intent.putExtra(MainActivity.CHANNEL, bean);
		mContext.startActivity(intent);
	}
}
