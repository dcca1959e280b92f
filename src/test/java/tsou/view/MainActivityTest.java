/*
 * Robolectric end-to-end test that serves the app from a local stub folder. It starts the home
 * screen, waits for the banner title and first LineView image, checks the OtherView grid sizes,
 * then taps a grid cell and replays the resulting intent as a channel screen. Loads finish on
 * background threads and post to the main looper, so await sleeps and idles that looper until the
 * condition holds.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zaiwuhu.MainActivity;
import tsou.activity.zaiwuhu.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * A file: URI base, so the loader reads paths such as ad/home.json and channel/home.json from
	 * this folder.
	 */
	static final String STUBS = new File("stubs/server").toURI().toString();

	/** Idles the main looper until done holds, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the ten-second limit.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Runs the callbacks the loader threads have posted by now.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never held.
		assertTrue(done.getAsBoolean());
	}

	static GridView grid(OtherView view, int index) {
		// An OtherView's first child holds its grids, in order.
		return (GridView) ((ViewGroup) view.getChildAt(0)).getChildAt(index);
	}

	/** The column under the ScrollView: title, banner, LineView, OtherView. */
	static ViewGroup column(MainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame holds the ScrollView, whose only child is the column.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void startShowsHomeAndATapOpensThatChannel() throws Exception {
		// Set before the activity is built, since onCreate starts the loads at once.
		TsouConfig.SERVER_URL = STUBS;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup column = column(home);
		assertTrue(column.getChildAt(0) instanceof MainHomeTitleView);
		ADLayout banner = (ADLayout) column.getChildAt(1);
		LineView lineView = (LineView) column.getChildAt(2);
		OtherView otherView = (OtherView) column.getChildAt(3);
		ImageView image1 = lineView.findViewById(R.id.image1);
		// Child 1 of the banner is its title TextView, added second in ADLayout's constructor.
		await(() -> "Welcome".equals(((TextView) banner.getChildAt(1)).getText().toString())
				&& image1.getDrawable() != null);
		assertEquals(View.VISIBLE, image1.getVisibility());
		assertEquals(8, grid(otherView, 0).getAdapter().getCount());
		assertEquals(4, grid(otherView, 1).getAdapter().getCount());

		GridView top = grid(otherView, 0);
		// Tapping the first home cell is expected to start MainActivity for channel "1".
		top.getAdapter().getView(0, null, top).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("1", ((ChannelBean) intent.getSerializableExtra(MainActivity.CHANNEL)).getId());
		MainActivity channel = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		OtherView child = (OtherView) column(channel).getChildAt(3);
		// The child screen's grids are ready once two of them exist.
		await(() -> ((ViewGroup) child.getChildAt(0)).getChildCount() == 2);
		assertEquals(7, grid(child, 0).getAdapter().getCount());
		assertEquals(1, grid(child, 1).getAdapter().getCount());
		// The channel screen's LineView is expected to hide its first slot.
		assertEquals(View.GONE, column(channel).getChildAt(2).findViewById(R.id.image1).getVisibility());
	}
}
