/*
 * Builds the home screen, or a channel's screen when a ChannelBean arrives as the CHANNEL extra,
 * as a scrolling column of title, ad banner, LineView and OtherView. The views start empty. One
 * channel-list load runs off the main thread, and on success the same result goes to both LineView
 * and OtherView. A failed load leaves them empty.
 */
package tsou.activity.zaiwuhu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * Home screen, and the channel screen when started with a CHANNEL extra: the title, the ad
 * banner, a LineView and an OtherView, both fed the channel's list from the server.
 */
public class MainActivity extends Activity {

	public static final String CHANNEL = "channel";

	private static final String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before typeAD builds the banner, whose height is sWidth / 2.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// Null on the home screen, and that null id makes the loader fetch the home list.
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(CHANNEL);

		final LineView lineView = new LineView(this);
		final OtherView otherView = new OtherView(this);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		column.addView(new MainHomeTitleView(this));
		try {
			// A banner that fails to build is logged and skipped, so the column then holds three
			// views, not four.
			column.addView(otherView.typeAD());
		} catch (Exception e) {
			Log.e(TAG, "ad banner", e);
		}
		column.addView(lineView);
		column.addView(otherView);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(column);
		setContentView(scrollView);

		new CommonAsyncTask().taskChannelList(channel == null ? null : channel.getId(),
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
						if (status != AsyncResult.ResultType.SUCCESS) {
							return;
						}
						// attachData may throw; the error is logged with the loaded id, or "home".
						try {
							lineView.attachData(result);
							otherView.attachData(result);
						} catch (Exception e) {
							Log.e(TAG, "channel list " + result.msg, e);
						}
					}
				});
	}
}
