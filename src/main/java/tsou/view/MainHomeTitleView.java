/*
 * Inflates the main_home_title layout without binding any data, and reports login state from the
 * shared user id.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zaiwuhu.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {
    public MainHomeTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mContainer = inflate(R.layout.main_home_title, null);
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
    }

    /**
     * Returns true for any userId other than the empty string.
     */
    public boolean isLoggedIn() {
        if (AppShareData.userId.equals("")) {
            return false;
        } else {
            return true;
        }
    }

}
