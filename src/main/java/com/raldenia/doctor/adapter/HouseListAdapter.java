/*
 * Drives the house list as a RecyclerView adapter on top of SwipeRefreshAdapter, placing fixed
 * rows before the house rows: an optional ad carousel and then a row of four shortcut buttons. Row
 * numbers are shifted past these fixed rows before houses are looked up, so getCount,
 * getItemViewType2 and onBindViewHolder2 must agree on the offset. The ad row wraps the header
 * view supplied through setHeaderView and pages through one AdAdapter fed by setAdBeanList. House
 * rows tag their view with their HouseBean and share a single click listener.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.AdBean;
import com.raldenia.doctor.bean.HouseBean;
import com.raldenia.doctor.ui.ProjectFeedBackActivity;
import com.raldenia.doctor.ui.WebViewActivity;
import com.raldenia.doctor.ui.tools.MortgageCalculatorActivity;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.widget.CirclePageIndicator;

import java.util.List;

public class HouseListAdapter extends SwipeRefreshAdapter<HouseBean> {

    /**
     * Ad row type; the button row uses Integer.MIN_VALUE, so types returned by the base class for
     * houses must differ from both values.
     */
    private static final int TYPE_AD = 11;

    private final AdAdapter adAdapter;
    //是否有广告显示
    private boolean hasAd;
    /**
     * Layout used for the ad row; it must be set through setHeaderView before a row with an ad is
     * created, since the ad holder wraps this exact view.
     */
    private View headerView;
    private View.OnClickListener onItemClickListener;

    public HouseListAdapter(Context context) {
        super(context);
        adAdapter = new AdAdapter(context);
    }

    /**
     * Changing hasAd adds or removes a row and shifts every house row by one, hence the full
     * refresh.
     */
    public void setAdBeanList(List<AdBean> adBeanList, boolean hasAd) {
        adAdapter.setAdBeanList(adBeanList, hasAd);
        this.hasAd = hasAd;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 5 houses with an ad give 5 + 1 + 1 = 7 rows, with the ad at 0, the buttons at 1
        // and houses at 2 to 6; without an ad there are 6 rows with the buttons at 0.
        return super.getCount() + (hasAd ? 1 : 0) + 1;
    }

    @Override
    public int getItemViewType2(int position) {
        if (position == 0 && hasAd)
            return TYPE_AD;

        // The button row sits right after the ad, or first when there is no ad.
        if (position == 0 && !hasAd || position == 1 && hasAd)
            return Integer.MIN_VALUE;

        return super.getItemViewType2(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_AD) {
            // Every ad holder wraps the same headerView instance.
            viewHolder = new AdViewHolder(headerView);

        } else if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.house_list_button, viewGroup, false);
            viewHolder = new ButtonViewHolder(view);

        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.house_list_item, viewGroup, false);
            viewHolder = new ItemViewHolder(view);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // Ad rows rebind the pager; button rows need nothing here because their clicks are wired
        // when the holder is made; every other row is a house.
        if (holder instanceof AdViewHolder) {
            onBindAdViewHolder(holder, position);
        } else if (!(holder instanceof ButtonViewHolder)) {

            // Undo the fixed rows: with an ad, adapter row 3 becomes house 1 (3, minus the ad,
            // minus the buttons); without an ad, row 3 becomes house 2.
            if (hasAd)
                position--;

            position--;

            onBindItemViewHolder(holder, position);
        }
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        // The same AdAdapter is attached on every bind, so ad data passed to setAdBeanList shows
        // without building a new adapter.
        viewHolder.mViewPager.setAdapter(adAdapter);
        // With one ad or none, the indicator is hidden and auto scrolling stopped, since there is
        // no other page to move to.
        if (adAdapter.getListCount() > 1) {
            viewHolder.mIndicator.setViewPager(viewHolder.mViewPager);
            viewHolder.mIndicator.setAutoScroll(true);
            viewHolder.mIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIndicator.setVisibility(View.GONE);
            viewHolder.mIndicator.setAutoScroll(false);
        }
    }

    private void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        HouseBean bean = getItem(position);

        ImageHelper.load(context, bean.getBuildingPicUrl(), viewHolder.mImageView, R.drawable.suoluetu_loading);
        // The VR label shows only when getVrshow() equals 1.
        viewHolder.mVrlableIv.setVisibility(bean.getVrshow() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.mHouseNameTextView.setText(bean.getBuildingName());
        viewHolder.mCommissionTextView.setText(bean.getCommission());
        // Location text is the region, a space, then the distance passed through
        // StringUtils.trimNull.
        viewHolder.mLocationTv.setText(bean.getRegion() + " " + StringUtils.trimNull(bean.getDistance()));
        // The bean is stored as the tag so the shared listener can tell which house was tapped
        // from the clicked view.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(onItemClickListener);

    }

    public void setOnItemClickListener(View.OnClickListener l) {
        this.onItemClickListener = l;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.viewPager)
        ViewPager mViewPager;
        @InjectView(R.id.indicator)
        CirclePageIndicator mIndicator;
        @InjectView(R.id.ad_vp_layout)
        LinearLayout mAdVpLayout;


        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Keeps up to ten pages on each side of the current one alive, so swiping through ads
            // does not rebuild their pages.
            mViewPager.setOffscreenPageLimit(10);

        }
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.vr_btn)
        TextView mVrBtn;
        @InjectView(R.id.poster_btn)
        TextView mPosterBtn;
        @InjectView(R.id.calculator_btn)
        TextView mCalculatorBtn;
        @InjectView(R.id.feedback_btn)
        TextView mFeedbackBtn;


        ButtonViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.calculator_btn)
        public void onCalculatorBtnClick(View v) {
            // Starts the calculator from the clicked view's context; the other handlers use the
            // row's item view instead.
            MortgageCalculatorActivity.startActivity(v.getContext());
        }

        @OnClick(R.id.vr_btn)
        public void onVRBtnClick() {
            VRListActivity.startActicity(itemView.getContext());
        }

        @OnClick(R.id.poster_btn)
        public void onPosterBtnClick() {
            // Opens a fixed poster page in WebViewActivity with a fixed title and an empty third
            // argument.
            String url = "http://activities.example/wechats/poster/default/index?appid=30";
            WebViewActivity.startActivity(itemView.getContext(),"潮房海报-经纪人卖房神器","",url);
        }

        @OnClick(R.id.feedback_btn)
        public void onFeedbackBtnClick() {
            ProjectFeedBackActivity.startActivity(itemView.getContext());
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_view)
        ImageView mImageView;
        @InjectView(R.id.vrlable_iv)
        ImageView mVrlableIv;
        @InjectView(R.id.image_layout)
        FrameLayout mImageLayout;
        @InjectView(R.id.house_name_text_view)
        TextView mHouseNameTextView;
        @InjectView(R.id.location_tv)
        TextView mLocationTv;
        @InjectView(R.id.commission_text_view)
        TextView mCommissionTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
