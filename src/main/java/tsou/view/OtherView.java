/*
 * Builds a page of an ad banner plus channel logos split between a four-column top grid and a
 * two-column bottom grid, where tapping a cell opens that channel's list through Skip. initView
 * inflates other_layout and creates the ADLayout. typeAD starts loading ads into that layout and
 * returns it at once, configuring it only when the load succeeds. onDataAttached splits the
 * channel list and appends both grids to llItem. The inner adapters differ only in how they apply
 * cell sizes.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zaiwuhu.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends BaseView {

	/**
	 * Set from each attached result; both grids are given subLists of it.
	 */
	private List<ChannelBean> channelBeans;
	private LinearLayout llItem;
	private ADLayout adLayout;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		// Container that onDataAttached appends the top and bottom grids to.
		llItem = mContainer.findViewById(R.id.llItem);
		// typeAD returns this same instance, so it must be created here before typeAD is called.
		adLayout = new ADLayout(mContext);
	}

	private void initData() {
	}

	/**
	 * The ad layout is returned before the load finishes. Styling and auto scroll are applied
	 * later in the callback, and only if the result is SUCCESS.
	 */
	public View typeAD() throws Exception {
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> adBeanAsyncResult,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}
								// This cast requires the point layout's parent to be a
								// FrameLayout, or it throws ClassCastException.
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							// Auto scroll depends only on AD_AUTO_SCROLL and is applied whether or
							// not AD_COMPATIBLE is set.
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}

						}
					}
				});
		return adLayout;

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The cast is unchecked, so a list holding another bean type fails later, in the adapters,
		// when items are read as ChannelBean.
		channelBeans = (List<ChannelBean>) result.list;
		View topView = View.inflate(mContext, R.layout.multi_recommend_item1,
				null);
		MyGridView topGrid = topView.findViewById(R.id.gv_normal);
		// A BitmapDrawable with no bitmap draws nothing, so pressed cells show no selector
		// highlight.
		topGrid.setSelector(new BitmapDrawable(mContext.getResources()));
		topGrid.setNumColumns(4);
		topGrid.setPadding(0, 0, 0, 10);
		// With fewer than 10 entries the top grid takes up to 7, otherwise 8, and the rest go to the
		// bottom grid. Both grids get views backed by channelBeans.
		if (channelBeans.size() < 10) {
			// With 5 entries the top grid gets 0 to 5; with 9 it gets entries 0 to 6. Cell height
			// with sWidth 720 is (180 - 5) * 195 / 160 = 213.
			topGrid.setAdapter(new GridAdapter(getContext(), channelBeans
					.subList(0, Math.min(7, channelBeans.size())),
					(StaticConstant.sWidth / 4 - 5) * 195 / 160)
					.setType(result.msg, ""));
		} else {
			topGrid.setAdapter(new GridAdapter(getContext(), channelBeans
					.subList(0, 8),
					(StaticConstant.sWidth / 4 - 5) * 195 / 160)
					.setType(result.msg, ""));
		}

		// Each call appends a new pair of grids to llItem; nothing is removed first.
		llItem.addView(topView);
		View bottomView = View.inflate(mContext, R.layout.multi_recommend_item,
				null);
		MyGridView bottomGrid = bottomView.findViewById(R.id.gv_normal);
		bottomGrid.setSelector(new BitmapDrawable(mContext.getResources()));

		bottomGrid.setNumColumns(2);
		bottomGrid.setPadding(0, 10, 0, 20);
		// The bottom grid starts where the top one ended. With 5 entries it is empty (subList 5 to
		// 5), with 9 it gets 7 and 8, and with 12 it gets 8 to 11.
		if (channelBeans.size() < 10) {
			bottomGrid.setAdapter(new GridAdapter3(getContext(), channelBeans
					.subList(Math.min(7, channelBeans.size()), channelBeans.size()),
					StaticConstant.sWidth / 2 * 184 / 321).setType(
					result.msg, ""));
		} else {
			bottomGrid.setAdapter(new GridAdapter3(getContext(), channelBeans
					.subList(8, channelBeans.size()),
					StaticConstant.sWidth / 2 * 184 / 321).setType(
					result.msg, ""));
		}

		llItem.addView(bottomView);

	}

	/**
	 * Top-grid adapter that applies its width and height on every getView, so recycled cells are
	 * resized too.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list, int h) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = h;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = convertView
						.findViewById(R.id.item_image);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			// A quarter of the screen width matches the four columns set on the top grid.
			params.width = StaticConstant.sWidth / 4;
			params.height = this.height;
			holder.imageView.setLayoutParams(params);
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);

				}
			});
			return convertView;
		}
	}

	/**
	 * Applies the height passed to the constructor only when a cell is first inflated; recycled
	 * cells keep it.
	 */
	public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter2(Context context, List<T> list, int h) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = h;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				params.height = this.height;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);

				}
			});
			return convertView;
		}
	}

	/**
	 * Bottom-grid adapter; like GridAdapter2, it sizes a cell only when the cell is first
	 * inflated.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter3(Context context, List<T> list, int h) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = h;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = convertView.findViewById(R.id.item_image);

				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				params.height = this.height;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);

				}
			});
			return convertView;
		}
	}

	/**
	 * Per-cell view cache stored with setTag; these adapters fill only imageView.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}

}
