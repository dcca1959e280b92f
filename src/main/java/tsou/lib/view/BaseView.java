/*
 * Base of the custom views. The constructor calls initView, which must set mContainer, and then
 * adds mContainer as the only child. Loaded data reaches the subclass only through attachData.
 * Clicks are ignored unless a subclass overrides onClick.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/**
 * Base of the custom views: initView() builds mContainer, which the constructor then adds to the
 * view. Data reaches the subclass through attachData().
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	/**
	 * Each view gets its own loader.
	 */
	protected CommonAsyncTask mCommonAsyncTask = new CommonAsyncTask();

	public BaseView(Context context) {
		super(context);
		mContext = context;
		// Runs inside the superclass constructor, so any field initializers in the subclass have
		// not yet run when initView executes.
		initView();
		addView(mContainer);
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;

	/**
	 * Passes exceptions from the subclass on to the caller; MainActivity catches and logs them.
	 */
	public void attachData(AsyncResult<? extends TsouBean> result) throws Exception {
		onDataAttached(result);
	}

	@Override
	public void onClick(View v) {
	}
}
