/*
 * Shows up to four channel logos in two rows and opens a channel's list screen when a logo is
 * tapped. initView inflates the layout, sizes the slots and routes their clicks here.
 * onDataAttached stores the list in channelBeans and fills the slots, and onClick reads that same
 * list to pick the tapped channel. The two inner adapters render ChannelBean lists as multi_item
 * cells, each cell opening its channel through Skip.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zaiwuhu.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {

	/**
	 * Null until onDataAttached runs, which is why onClick checks for null first.
	 */
	private List<ChannelBean> channelBeans;
	private LinearLayout llItem;
	private LinearLayout linear1, linear2;
	private XImageView image1, image2, image3, image4;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// Each findViewById below needs its id to exist in multi_item2, or the following
		// setOnClickListener calls fail on a null view.
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = mContainer.findViewById(R.id.image1);
		image2 = mContainer.findViewById(R.id.image2);
		image3 = mContainer.findViewById(R.id.image3);
		image4 = mContainer.findViewById(R.id.image4);
		linear1 = mContainer.findViewById(R.id.linear1);
		linear2 = mContainer.findViewById(R.id.linear2);
		// All four slots share this view's onClick, which tells them apart by view id.
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);

		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);
		// Only image1 and image3 get an explicit height; image2 and image4 keep their layout
		// values. Multiplying before dividing keeps integer precision: with sWidth 720, (180 - 40)
		// * 166 / 140 = 166.
		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// The 10px inner paddings on each pair leave a 20px gap between the two logos in a row.
		image1.setPadding(0, 0, 10, 0);// 留白
		image2.setPadding(10, 0, 0, 0);
		ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);
		image4.setPadding(10, 0, 0, 0);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// With fewer than 10 entries, image1 is hidden and entries 0-2 shift into image2-4.
		// Otherwise entries 0-3 fill image1-4. A slot without an entry is left empty. onClick
		// repeats this mapping, so change both together.
		channelBeans = (List<ChannelBean>) result.list;
		if (channelBeans.size() < 10) {
			image1.setVisibility(GONE);
			if (channelBeans.size() > 0) {
				image2.setImageURL(channelBeans.get(0).getLogo());
			}
			if (channelBeans.size() > 1) {
				image3.setImageURL(channelBeans.get(1).getLogo());
			}
			if (channelBeans.size() > 2) {
				image4.setImageURL(channelBeans.get(2).getLogo());
			}
		} else {
			// This branch runs only when the list has at least 10 entries, so indices 0 to 3
			// always exist and need no size checks.
			image1.setVisibility(VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	/**
	 * Caches a cell's child views on the cell through setTag so recycled cells skip findViewById;
	 * adapters fill only the fields they use.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs before the slot mapping below.
		super.onClick(v);
		// This uses the same index mapping as onDataAttached. Before a list is attached, and in the
		// short case for image1 (hidden) and an empty slot, a tap does nothing.
		if (channelBeans == null) {
			return;
		}
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			case R.id.image1:
				break;
			case R.id.image2:
				if (channelBeans.size() > 0) {
					ChannelBean bean = channelBeans.get(0);
					new Skip(mContext).skipToListActivity(bean);
				}
				break;
			case R.id.image3:
				if (channelBeans.size() > 1) {
					ChannelBean bean1 = channelBeans.get(1);
					new Skip(mContext).skipToListActivity(bean1);
				}
				break;
			case R.id.image4:
				if (channelBeans.size() > 2) {
					ChannelBean bean4 = channelBeans.get(2);
					new Skip(mContext).skipToListActivity(bean4);
				}
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.image1:
				ChannelBean bean0 = channelBeans.get(0);
				new Skip(mContext).skipToListActivity(bean0);
				break;
			case R.id.image2:
				ChannelBean bean = channelBeans.get(1);
				new Skip(mContext).skipToListActivity(bean);
				break;
			case R.id.image3:
				ChannelBean bean1 = channelBeans.get(2);
				new Skip(mContext).skipToListActivity(bean1);
				break;
			case R.id.image4:
				ChannelBean bean4 = channelBeans.get(3);
				new Skip(mContext).skipToListActivity(bean4);
				break;
			}
		}
	}

	/**
	 * Grid adapter whose cells are multi_item layouts showing each channel's logo.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			// A new cell is inflated and sized only when there is no recycled view; a recycled
			// cell keeps the height it was given at creation.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				// For a three-column cell: with sWidth 720, (240 - 20) * 78 / 177 = 96 after
				// integer truncation.
				params.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;

				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			// The listener is replaced on every call because a recycled cell can now show a
			// different position.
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
	 * Same cell handling as GridAdapter, but with a wide banner-shaped height and an extra lookup
	 * of item_des.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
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
				holder.tvView2 = convertView
						.findViewById(R.id.item_des);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				// With sWidth 720, (720 - 20) * 124 / 614 = 141 after integer truncation.
				params.height = (StaticConstant.sWidth - 20) * 124 / 614;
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
}
