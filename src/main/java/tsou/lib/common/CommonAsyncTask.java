/*
 * Fetches a JSON array from SERVER_URL on a new thread, parses each object into a bean and posts
 * the outcome to the main thread. taskInitAD and taskChannelList differ only in folder and parser,
 * and both share load. The AsyncResult is built on the caller's thread, filled by the worker, and
 * handed over to the listener only once the worker is done with it. Each call starts its own
 * thread, and there is no caching or cancelling.
 */
package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

/**
 * Loads lists from the content server off the main thread and reports them on the main thread.
 * The server serves a JSON array at ad/ID.json and channel/ID.json; ID is "home" for the home.
 */
public class CommonAsyncTask {

	/**
	 * Bound to the main looper, so every listener runs on the UI thread and may touch views.
	 */
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private interface Parser<T> {
		T parse(JSONObject json) throws JSONException;
	}

	/** Loads the ads of typeId (null: the home's), fills adLayout on SUCCESS, then reports. */
	public void taskInitAD(final ADLayout adLayout, String typeId,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		// The banner is filled before the listener runs, so the listener already sees the ads in
		// place.
		load("ad/", typeId,
				json -> new ADBean(json.getString("logo"), json.getString("title")),
				(status, result, loadedFrom) -> {
					if (status == AsyncResult.ResultType.SUCCESS) {
						adLayout.setADList(result.list);
					}
					listener.onResult(status, result, loadedFrom);
				});
	}

	/** Loads the channel list of channelId (null: the home's). */
	public void taskChannelList(String channelId,
			Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		load("channel/", channelId,
				json -> new ChannelBean(json.getString("id"), json.getString("logo")), listener);
	}

	private <T> void load(final String folder, String id, final Parser<T> parser,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		final AsyncResult<T> result = new AsyncResult<T>();
		// Set before the thread starts; a null id becomes "home", so taskChannelList(null, ...)
		// reads channel/home.json.
		result.msg = id == null ? "home" : id;
		new Thread(() -> {
			AsyncResult.ResultType status = AsyncResult.ResultType.SUCCESS;
			try (InputStream in = new URL(new URL(TsouConfig.SERVER_URL),
					folder + result.msg + ".json").openStream()) {
				// The whole body is read as UTF-8. A body that is not a JSON array throws here and
				// ends as FAILED.
				JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				result.list = new ArrayList<T>();
				for (int i = 0; i < array.length(); i++) {
					result.list.add(parser.parse(array.getJSONObject(i)));
				}
			} catch (Exception e) {
				// Any failure, even partway through parsing, drops what was parsed, so a FAILED
				// result never carries a partial list.
				result.list = null;
				status = AsyncResult.ResultType.FAILED;
			}
			// Copied to a final local because the posted lambda cannot capture the reassigned
			// status.
			final AsyncResult.ResultType done = status;
			sHandler.post(() -> listener.onResult(done, result, Async.LoadedFrom.NET));
		}).start();
	}
}
