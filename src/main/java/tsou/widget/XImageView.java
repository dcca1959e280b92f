/*
 * An ImageView that downloads its image on a background thread and shows it on the main thread.
 * mUrl records the latest request, so only the last URL set can ever reach the view.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.TsouConfig;

/** An ImageView that downloads its image; a relative URL resolves against the server URL. */
public class XImageView extends ImageView {

	/**
	 * Main-thread handler shared by all instances for delivering bitmaps.
	 */
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fetches url off the main thread and shows it. A URL that fails leaves the view as it was, and
	 * a bitmap that arrives after another URL was set is dropped, so recycled rows stay right.
	 */
	public void setImageURL(final String url) {
		// Set on the calling thread before the fetch starts; the posted check compares against it.
		mUrl = url;
		new Thread(() -> {
			// A relative url resolves against SERVER_URL, while an absolute url ignores the base.
			try (InputStream in = new URL(new URL(TsouConfig.SERVER_URL), url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				// An undecodable stream yields null and is dropped, so the old image stays.
				if (bitmap != null) {
					sHandler.post(() -> {
						// Runs on the main thread, where mUrl is set, so the check sees the latest
						// request.
						if (url.equals(mUrl)) {
							setImageBitmap(bitmap);
						}
					});
				}
			} catch (Exception e) {
				// left as it was
			}
		}).start();
	}
}
