/*
 * Unit tests for the views fed with hand-built channel lists or loaded from the stub server. They
 * check the title's login state, LineView's slot layout and tap targets, OtherView's split of a
 * list between its two grids, one grid cell, and the banner's switches after a good and a failed
 * load. Taps are read back through the intent each one starts.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tsou.view.MainActivityTest.await;
import static tsou.view.MainActivityTest.grid;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zaiwuhu.MainActivity;
import tsou.activity.zaiwuhu.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Activity activity;

	@Before
	public void setUp() {
		// Every test loads from the stub folder unless it repoints the URL.
		TsouConfig.SERVER_URL = MainActivityTest.STUBS;
		// A plain Activity hosts the views and records the activities they start.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Ids run c0, c1, and so on, and every item shares one stub image.
	 */
	private static AsyncResult<ChannelBean> channels(int count) {
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = new ArrayList<ChannelBean>();
		for (int i = 0; i < count; i++) {
			result.list.add(new ChannelBean("c" + i, "img/red.png"));
		}
		return result;
	}

	/**
	 * Expects the click to start an activity; a click that starts none would fail here on null.
	 */
	private String tappedId(View view) {
		view.performClick();
		return ((ChannelBean) shadowOf(activity).getNextStartedActivity()
				.getSerializableExtra(MainActivity.CHANNEL)).getId();
	}

	@Test
	public void titleIsLoggedInOnlyWithAUserId() {
		MainHomeTitleView title = new MainHomeTitleView(activity);
		AppShareData.userId = "";
		assertFalse(title.isLoggedIn());
		AppShareData.userId = "42";
		assertTrue(title.isLoggedIn());
		// Reset so the static login state doesn't leak into other tests.
		AppShareData.userId = "";
	}

	@Test
	public void lineViewShiftsAShortListAndOpensTheTappedSlot() throws Exception {
		LineView shortRow = new LineView(activity);
		// Before any data is attached, a tap starts nothing.
		shortRow.findViewById(R.id.image1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// With 9 channels the first slot is hidden and the row starts at image2, so image2 opens
		// c0 and image4 opens c2.
		shortRow.attachData(channels(9));
		assertEquals(View.GONE, shortRow.findViewById(R.id.image1).getVisibility());
		assertEquals("c0", tappedId(shortRow.findViewById(R.id.image2)));
		assertEquals("c2", tappedId(shortRow.findViewById(R.id.image4)));
		ImageView image4 = shortRow.findViewById(R.id.image4);
		// Shows that the shifted slots also get their logos.
		await(() -> image4.getDrawable() != null);

		LineView longRow = new LineView(activity);
		// With 10 channels every slot is used in order: image1 opens c0 and image4 opens c3.
		longRow.attachData(channels(10));
		assertEquals(View.VISIBLE, longRow.findViewById(R.id.image1).getVisibility());
		assertEquals("c0", tappedId(longRow.findViewById(R.id.image1)));
		assertEquals("c3", tappedId(longRow.findViewById(R.id.image4)));

		LineView twoRow = new LineView(activity);
		// With 2 channels the shifted row fills image2 and image3 only, so image4 starts nothing.
		twoRow.attachData(channels(2));
		assertEquals("c1", tappedId(twoRow.findViewById(R.id.image3)));
		twoRow.findViewById(R.id.image4).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void otherViewSplitsTheListBetweenItsGrids() throws Exception {
		OtherView nine = new OtherView(activity);
		nine.attachData(channels(9));
		// Expected splits: 9 as 7 + 2, 12 as 8 + 4, and 3 as 3 + 0.
		assertEquals(7, grid(nine, 0).getAdapter().getCount());
		assertEquals(2, grid(nine, 1).getAdapter().getCount());
		OtherView twelve = new OtherView(activity);
		twelve.attachData(channels(12));
		assertEquals(8, grid(twelve, 0).getAdapter().getCount());
		assertEquals(4, grid(twelve, 1).getAdapter().getCount());
		OtherView three = new OtherView(activity);
		three.attachData(channels(3));
		assertEquals(3, grid(three, 0).getAdapter().getCount());
		assertEquals(0, grid(three, 1).getAdapter().getCount());
	}

	@Test
	public void gridCellShowsTheLogoAndOpensItsChannel() throws Exception {
		OtherView otherView = new OtherView(activity);
		// GridAdapter3 is an inner class, so it is created through an OtherView instance.
		View cell = otherView.new GridAdapter3<ChannelBean>(activity, channels(1).list, 100)
				.getView(0, null, null);
		ImageView image = cell.findViewById(R.id.item_image);
		// The logo has to download before the tap is checked.
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals("c0", tappedId(cell));
	}

	@Test
	public void bannerAppliesTheSwitchesOnlyAfterALoad() throws Exception {
		// A non-default gravity shows whether the switch was applied; finally restores it for
		// other tests.
		TsouConfig.AD_POINTS_POSITION = Gravity.TOP | Gravity.LEFT;
		try {
			ADLayout banner = (ADLayout) new OtherView(activity).typeAD();
			TextView title = (TextView) banner.getChildAt(1);
			await(() -> "Welcome".equals(title.getText().toString()));
			assertEquals(View.VISIBLE, title.getVisibility());
			assertEquals(TsouConfig.AD_POINTS_POSITION, gravity(banner));

			// An empty folder has no ad file, so this load fails.
			TsouConfig.SERVER_URL = folder.getRoot().toURI().toString();
			ADLayout empty = (ADLayout) new OtherView(activity).typeAD();
			// A failed load leaves no condition to wait for, so the test sleeps and then idles
			// once.
			Thread.sleep(500);
			shadowOf(activity.getMainLooper()).idle();
			// After a failed load, the title stays empty and the points keep ADLayout's default
			// bottom-right gravity.
			assertEquals("", ((TextView) empty.getChildAt(1)).getText().toString());
			assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(empty));
		} finally {
			TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
		}
	}

	private static int gravity(ADLayout banner) {
		// Reads the gravity the points row was added with.
		return ((FrameLayout.LayoutParams) banner.getADPointLayout().getLayoutParams()).gravity;
	}
}
