/*
 * Shows VRInfoBean items as cards in a RecyclerView and turns taps into button events. Binding
 * fills each card's image, status, title and date, then builds a row of buttons. getButtons picks
 * the labels from the bean's house type, data source and status, getButtonIcon supplies the icons,
 * and each button's width is weighted by its label length. The image and every button carry the
 * label's string id as their tag, with the bean stored under that id, so the shared onClick can
 * read both back and pass them to the single OnButtonClickListener.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.widget.DrawableCenterTextView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

/**
 * The adapter is itself the click listener for every image and button it binds, so no listener
 * object is created per row.
 */
public class VRListAdapter extends SwipeRefreshAdapter<VRInfoBean> implements View.OnClickListener {

	/**
	 * Receives every image and button click; it is null until set, and while it is null clicks are
	 * ignored.
	 */
	private OnButtonClickListener onButtonClickListener;

	public VRListAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
		// The row is inflated with attachToRoot false because the RecyclerView adds the row to the
		// parent itself.
		View view = LayoutInflater.from(context).inflate(R.layout.vr_list_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
		ViewHolder vh = (ViewHolder) holder;
		VRInfoBean bean = getItem(position);

		//图片
		if (bean.houseAttr == VRListMainLayoutHelper.HouseAttr.NEW_HOUSE && !TextUtils.isEmpty(bean.image)) {
			ImageHelper.load(context, bean.image, vh.imageView);
		} else {
			vh.imageView.setImageResource(R.drawable.vr_no_pic);
		}
		// The default tag gets the Look label id and the bean is stored under that id, so a tap on
		// the image reaches onClick exactly like a Look button.
		vh.imageView.setTag(R.string.look);
		vh.imageView.setTag(R.string.look, bean);
		vh.imageView.setOnClickListener(this);

		//状态
		if (bean.statusResId > 0 && bean.statusResId != R.string.status_review_ok) {
			vh.statusTextView.setText(bean.statusResId);
			vh.statusTextView.setVisibility(View.VISIBLE);
		} else {
			vh.statusTextView.setVisibility(View.GONE);
		}

		//名称
		vh.nameTextView.setText(bean.title);

		//日期
		if (!TextUtils.isEmpty(bean.date)) {
			vh.timeTextView.setText(bean.date);
			vh.timeTextView.setVisibility(View.VISIBLE);
		} else {
			vh.timeTextView.setVisibility(View.GONE);
		}

		//按钮
		vh.buttonLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		int[] buttons = getButtons(bean);
		int[] weight = new int[buttons.length];
		float len = 0;
		for (int i = 0; i < buttons.length; i++) {
			// A button's raw weight is its label length in characters; getButtons never returns an
			// empty array, so len is zero only if every label string is empty.
			weight[i] = context.getString(buttons[i]).length();
			len += weight[i];
		}
		// Worked example with labels of 2 and 4 characters: len is 6 and unit is 1/6, so the first
		// weight is 2/6 ≈ 0.33 and the second is 4/6 × 0.75 = 0.5.
		float unit = 1 / len;
		for (int i = 0; i < buttons.length; i++) {
			DrawableCenterTextView tv = (DrawableCenterTextView) inflater.inflate(
					R.layout.vr_list_item_button, vh.buttonLayout, false);
			// The default tag is the label id as a boxed Integer, and the bean is stored under
			// that same id; Android requires such tag keys to be resource ids, which string ids
			// are.
			tv.setTag(buttons[i]);
			tv.setTag(buttons[i], bean);
			tv.setText(buttons[i]);
			// The icon goes on the left; getButtonIcon throws for any label id it has no case for.
			tv.setCompoundDrawablesWithIntrinsicBounds(getButtonIcon(buttons[i]), 0, 0, 0);
			tv.setOnClickListener(this);
			vh.buttonLayout.addView(tv);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
			// Labels longer than 2 characters are scaled by 0.75, so long labels widen less than
			// in proportion to their length.
			lp.weight = unit * weight[i] * (weight[i] > 2 ? 0.75f : 1);
			tv.setLayoutParams(lp);
		}
	}

	/**
	 * Chooses label ids by house attribute, then data attribute, then status. Incomplete items
	 * always get continue-photos and delete. Any combination not listed falls through the breaks
	 * to the RuntimeException. Examples are a FAVORITE bean that is not NEW_HOUSE, and an ONLINE
	 * new house with any status other than the four handled. A new status therefore needs a case
	 * here.
	 */
	private int[] getButtons(VRInfoBean bean) {
		if (bean.statusResId != R.string.incomplete) {

			switch (bean.houseAttr) {

				case NEW_HOUSE:
					switch (bean.dataAttr) {

						case LOCAL:
							switch (bean.statusResId) {

								case R.string.status_not_upload:
									return new int[] {
											R.string.look,
											R.string.edit,
											R.string.upload,
											R.string.delete
									};
								case R.string.status_no_approved:
									return new int[] {
											R.string.look,
											R.string.check_reason,
											R.string.re_take_photos,
											R.string.delete
									};
							}
							break;

						case ONLINE:
							switch (bean.statusResId) {

								case R.string.status_in_review:
									return new int[] {
											R.string.look
									};
								case R.string.status_not_post:
									return new int[] {
											R.string.look,
											R.string.set,
											R.string.submit_review
									};
								case R.string.status_review_ok:
								case R.string.status_offline_item:
									return new int[] {
											R.string.look,
											R.string.share
									};
							}
							break;

						case FAVORITE:
							return new int[] {
									R.string.look,
									R.string.share,
									R.string.remove_favorite
							};
					}
					break;

				case SECOND_HAND_HOUSE:
					switch (bean.dataAttr) {

						case LOCAL:
							switch (bean.statusResId) {

								case R.string.status_not_upload:
									return new int[] {
											R.string.look,
											R.string.edit,
											R.string.upload,
											R.string.delete
									};
								case R.string.status_no_approved:
									return new int[] {
											R.string.look,
											R.string.check_reason,
											R.string.re_take_photos,
											R.string.delete
									};
							}
							break;

						case ONLINE:
							switch (bean.statusResId) {

								case R.string.status_in_review:
									return new int[] {
											R.string.look,
											R.string.resource_info
									};
								case R.string.status_not_post:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.set,
											R.string.submit_review
									};
								case R.string.status_review_ok:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.share,
											R.string.move_to_soldout
									};
								case R.string.status_sold_out_item:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.share,
											R.string.restore_in_sale
									};
							}
							break;
					}
					break;

				case RENTAL_HOUSE:
					switch (bean.dataAttr) {

						case LOCAL:
							switch (bean.statusResId) {

								case R.string.status_not_upload:
									return new int[] {
											R.string.look,
											R.string.edit,
											R.string.upload,
											R.string.delete
									};
								case R.string.status_no_approved:
									return new int[] {
											R.string.look,
											R.string.check_reason,
											R.string.re_take_photos,
											R.string.delete
									};
							}
							break;

						case ONLINE:
							switch (bean.statusResId) {

								case R.string.status_in_review:
									return new int[] {
											R.string.look,
											R.string.resource_info
									};
								case R.string.status_not_post:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.set,
											R.string.submit_review
									};
								case R.string.status_review_ok:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.share,
											R.string.move_to_rentalout
									};
								case R.string.status_rental_out_item:
									return new int[] {
											R.string.look,
											R.string.resource_info,
											R.string.share,
											R.string.restore_in_rental
									};
							}
							break;
					}
					break;
			}

			throw new RuntimeException("创建按钮时发现未知状态");

		} else {
			return new int[] {
					R.string.continue_take_photos,
					R.string.delete
			};
		}
	}

	/**
	 * Every label id that getButtons can return has a case here; a button added there without a
	 * matching case here makes binding throw.
	 */
	private int getButtonIcon(int button) {
		switch (button) {
			case R.string.continue_take_photos: //继续拍照
			case R.string.re_take_photos:       //重新拍照
				return R.drawable.take_photos_ic;
			case R.string.look:                 //查看
				return R.drawable.look_ic;
			case R.string.edit:                 //编辑
				return R.drawable.edit_ic;
			case R.string.check_reason:         //查看原因
				return R.drawable.see_reason_ic;
			case R.string.upload:               //上传
				return R.drawable.upload_ic;
			case R.string.set:                  //设置
				return R.drawable.set_ic;
			case R.string.share:                //分享
				return R.drawable.share_ic;
			case R.string.delete:               //删除
				return R.drawable.delete_box_ic;
			case R.string.move_to_soldout:      //移入已售
			case R.string.restore_in_sale:      //恢复为在售
				return R.drawable.sale_ic;
			case R.string.move_to_rentalout:    //移入已租
			case R.string.restore_in_rental:    //恢复为在租
				return R.drawable.rental_ic;
			case R.string.submit_review:        //提交审核
				return R.drawable.submit_review;
			case R.string.remove_favorite:      //移出收藏
				return R.drawable.remove_favorite;
			case R.string.resource_info:
				return R.drawable.house_info;	//房源信息
			default:
				throw new RuntimeException("未知图标转换");
		}
	}

	@Override
	public void onClick(View v) {
		// The default tag holds the label id set during binding, and that id is also the key under
		// which the row's bean was stored.
		int tag = (int) v.getTag();
		if (onButtonClickListener != null) {
			onButtonClickListener.onButtonClick(tag, (VRInfoBean) v.getTag(tag));
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops click delivery.
	 */
	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public interface OnButtonClickListener {

		/**
		 * res is the clicked label's string id (R.string.look for the image), and bean is that
		 * row's item.
		 */
		void onButtonClick(int res, VRInfoBean bean);
	}

	/**
	 * The fields are filled by ButterKnife.inject in the constructor, so they are set before any
	 * bind.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.imageView)
		ImageView imageView;
		@InjectView(R.id.status_textView)
		TextView statusTextView;
		@InjectView(R.id.name_textView)
		TextView nameTextView;
		@InjectView(R.id.time_textView)
		TextView timeTextView;
		@InjectView(R.id.card_view)
		CardView cardView;
		@InjectView(R.id.buttonLayout)
		LinearLayout buttonLayout;

		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
}
