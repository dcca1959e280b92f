/*
 * Shows one ad at a time, as an image sized 2:1 of the screen width with its title on top. A row
 * of points marks the current ad. Everything goes through show, which wraps the index and updates
 * image, title and points together, whether it is reached by setADList, the prev/next buttons or
 * auto-scroll. Nothing shows until setADList supplies ads. The hide/open calls only toggle
 * visibility. openAutoScroll keeps a self-reposting timer on this view's message queue.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.zaiwuhu.R;
import tsou.lib.bean.ADBean;
import tsou.lib.config.StaticConstant;

/**
 * Ad banner: one ad at a time with its title, a row of points marking the current ad, and a
 * prev/next navigator that stays hidden until openNavigator().
 */
public class ADLayout extends FrameLayout {

	/**
	 * Milliseconds between auto-advances.
	 */
	private static final int SCROLL_DELAY = 4000;

	private List<ADBean> mList = new ArrayList<ADBean>();
	/**
	 * Index into mList of the ad on show; after any show on a non-empty list it lies in 0..size-1.
	 */
	private int mIndex;
	private XImageView mImage;
	private TextView mTitle;
	private LinearLayout mPoints;
	private Button mPrev, mNext;

	/**
	 * Reposts itself after each step, so once started it advances every SCROLL_DELAY ms.
	 */
	private final Runnable mScroll = new Runnable() {
		@Override
		public void run() {
			show(mIndex + 1);
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context) {
		super(context);
		// The banner is 2:1 of the screen width.
		mImage = new XImageView(context);
		mImage.setScaleType(XImageView.ScaleType.FIT_XY);
		// StaticConstant.sWidth must be set before construction; a width of 1080 gives a banner
		// 540 px high.
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, StaticConstant.sWidth / 2));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x99000000);
		mTitle.setPadding(10, 5, 10, 5);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		mPoints.setPadding(10, 10, 10, 10);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		// A step of -1 and a step of 1 move back or forward one ad, wrapping at either end.
		mPrev = addNavigator(R.string.prev, Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		mNext = addNavigator(R.string.next, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	private Button addNavigator(int text, int gravity, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setVisibility(GONE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show(mIndex + step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				gravity));
		return button;
	}

	/** Shows list, one point per ad, starting at the first. */
	public void setADList(List<ADBean> list) {
		// Keeps the caller's list rather than a copy.
		mList = list;
		mPoints.removeAllViews();
		// One 16 x 16 px point per ad, each with an 8 px left margin.
		for (int i = 0; i < list.size(); i++) {
			View point = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
			params.leftMargin = 8;
			mPoints.addView(point, params);
		}
		// Every new list starts at the first ad.
		show(0);
	}

	/** Shows the ad at index, wrapping around either end. */
	private void show(int index) {
		// An empty list leaves the banner unchanged and avoids a modulo by zero.
		if (mList.isEmpty()) {
			return;
		}
		// Callers pass only 0 or mIndex plus or minus one, so index lies in -1..size. With size 3,
		// -1 maps to 2 and 3 maps to 0.
		mIndex = (index + mList.size()) % mList.size();
		mImage.setImageURL(mList.get(mIndex).getLogo());
		mTitle.setText(mList.get(mIndex).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			// The current ad's point turns white and the others gray.
			mPoints.getChildAt(i).setBackgroundColor(i == mIndex ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	public void openNavigator() {
		mPrev.setVisibility(VISIBLE);
		mNext.setVisibility(VISIBLE);
	}

	public View getADPointLayout() {
		return mPoints;
	}

	/** Moves to the next ad every SCROLL_DELAY ms. */
	public void openAutoScroll() {
		// Removing the pending run first means repeated calls keep a single timer instead of
		// stacking them.
		removeCallbacks(mScroll);
		postDelayed(mScroll, SCROLL_DELAY);
	}
}
