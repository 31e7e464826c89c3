/*
 * Shows a house's full details as two tab-switched sections: a selling-point text block, and a
 * detail body of figures plus an apartment-type list. After inflation, onFinishInflate binds the
 * child views and registers this view as the tab listener. setData then fills both sections from
 * one HouseDetailBean.Data and hides a section whose data is null. Every value passes through a
 * getTextWithDefault overload, which swaps empty, zero or negative input for a string resource. A
 * toggle button resizes mCollapseLayout between a minimum height and its content height.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.widget.WrapHeightListView;

import java.util.List;

public class HouseDetailFullInfoLayout extends LinearLayout implements TabLayout.OnTabSelectedListener {

    @InjectView(R.id.tabLayout)
    TabLayout mTabLayout;


    @InjectView(R.id.house_detail_body)
    LinearLayout mHouseDetailBody;

    @InjectView(R.id.selling_point_linearLayout)
    LinearLayout mSellingPointLinearLayout;

    @InjectView(R.id.house_open_time_textView)
    FormatTextView mHouseOpenTimeTextView;

    @InjectView(R.id.house_take_time_textView)
    FormatTextView mHouseTakeTimeTextView;

    @InjectView(R.id.developer_textView)
    FormatTextView mDeveloperTextView;

    @InjectView(R.id.building_area_textView)
    FormatTextView mBuildingAreaTextView;

    @InjectView(R.id.area_covered_textView)
    FormatTextView mAreaCoveredTextView;

    @InjectView(R.id.areasize_textView)
    FormatTextView mAreasizeTextView;

    @InjectView(R.id.greensize_textView)
    FormatTextView mGreensizeTextView;

    @InjectView(R.id.totol_num_textView)
    FormatTextView mTotolNumTextView;

    @InjectView(R.id.overground_car_num_textView)
    FormatTextView mOvergroundCarNumTextView;

    @InjectView(R.id.underground_car_num_textView)
    FormatTextView mUndergroundCarNumTextView;

    @InjectView(R.id.carnum_textView)
    FormatTextView mCarnumTextView;

    @InjectView(R.id.car_rate_textView)
    FormatTextView mCarRateTextView;

    @InjectView(R.id.list_view)
    WrapHeightListView mHouseApartInfoListView;

    @InjectView(R.id.price_advantage_textView)
    TextView mPriceAdvantage_textView;

    @InjectView(R.id.house_type_area_textView)
    TextView mHouseTypeAreatextView;

    @InjectView(R.id.supporting_life_textView)
    TextView mSupportingLifeTextView;

    @InjectView(R.id.school_district_matching_textView)
    TextView mSchoolDistrictMatchingTextView;

    @InjectView(R.id.traffic_textView)
    TextView mTrafficTextView;

    @InjectView(R.id.project_characteristics_textView)
    TextView mProjectCharacteristicsTextView;

    @InjectView(R.id.estate_management_textView)
    TextView mEstateManagementTextView;

    @InjectView(R.id.brand_advantage_textView)
    TextView mBrandAdvantageTextView;

    @InjectView(R.id.competitive_contrast_textView)
    TextView mCompetitiveContrastTextView;

    @InjectView(R.id.sail_point_others_textView)
    TextView mSailPointOthersTextView;

    /**
     * Its tag must be a String with at least two comma-separated parts, because onCollapseBtnClick
     * splits it on every click.
     */
    @InjectView(R.id.collapseLayout)
    FrameLayout mCollapseLayout;

    /**
     * Its current text doubles as the collapse state: showing the expand string means collapsed,
     * and anything else means expanded.
     */
    @InjectView(R.id.collapseTextView)
    TextView mCollapseTextView;

    public HouseDetailFullInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to wait for onFinishInflate, because the child views do not exist yet in the
        // constructor; this layout is both the target and the view that is searched.
        ButterKnife.inject(this, this);

        // Set after injection, because mTabLayout is null until then. The listener fires only when
        // the selection changes, so which section shows first depends on the visibility set in the
        // layout file.
        mTabLayout.setOnTabSelectedListener(this);
    }

    @OnClick(R.id.collapseBtn)
    public void onCollapseBtnClick() {
        ViewGroup.LayoutParams lp = mCollapseLayout.getLayoutParams();
        // The tag holds "min,max" heights in dp
        String[] minMax = ((String) mCollapseLayout.getTag()).split(",");
        // For a tag of "120,300", min is 120 and the collapsed height becomes 120 dp converted to
        // pixels; a tag with no comma makes minMax[1] throw ArrayIndexOutOfBoundsException.
        int min = StringUtils.toInt(minMax[0], 0);
        int max = StringUtils.toInt(minMax[1], 0);
        // A label reading expand means the frame is collapsed now, so it opens to WRAP_CONTENT and
        // the label and arrow switch to collapse. Any other label is treated as expanded, and the
        // frame shrinks back to min.
        if (getString(R.string.expand).equals(mCollapseTextView.getText().toString())) {
            mCollapseTextView.setText(R.string.collapse);
            mCollapseTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);

            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            mCollapseTextView.setText(R.string.expand);
            mCollapseTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            lp.height = (int) UIBaseUtils.dp2px(getContext(), min);
        }
        mCollapseLayout.setLayoutParams(lp);
    }

    /**
     * View has no getString, so these two mirror the Context methods by reading from getResources.
     */
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object ... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }


    /**
     * A null bean hides both the detail body and the selling-point block, because initSalePoints
     * then receives null too.
     */
    public void setData(HouseDetailBean.Data detailBean) {
        initDetail(detailBean);
        initSalePoints(detailBean != null ? detailBean.salePoints : null);
    }

    private void initDetail(HouseDetailBean.Data detailBean) {
        // A bean without detailInfo also hides the body, and the open and delivery times are then
        // left as they were, even though they sit on the bean itself.
        if (detailBean == null || detailBean.detailInfo == null) {
            mHouseDetailBody.setVisibility(View.GONE);
            return;
        }

        mHouseOpenTimeTextView.setTextValue(getTextWithDefault(detailBean.openTime, R.string.null_default_text));
        mHouseTakeTimeTextView.setTextValue(getTextWithDefault(detailBean.deliverTime, R.string.null_default_text));

        HouseDetailBean.DetailInfoBean detailInfo = detailBean.detailInfo;
        mDeveloperTextView.setTextValue(getTextWithDefault(detailInfo.getDeveloperCompany(), R.string.null_default_text));
        mBuildingAreaTextView.setTextValue(getTextWithDefault(detailInfo.getBuildingArea(), R.string.null_default_text));
        mAreaCoveredTextView.setTextValue(getTextWithDefault(detailInfo.getCoversArea(), R.string.null_default_text));
        mAreasizeTextView.setTextValue(getTextWithDefault(detailInfo.getVolume(), R.string.null_default_text));
        mGreensizeTextView.setTextValue(getTextWithDefault(detailInfo.getGreen(), R.string.null_default_text));
        mTotolNumTextView.setTextValue(getTextWithDefault(detailInfo.getRoomCount(), R.string.null_default_text));
        mOvergroundCarNumTextView.setTextValue(getTextWithDefault(detailInfo.getCarPark(), R.string.null_default_text));
        mUndergroundCarNumTextView.setTextValue(getTextWithDefault(detailInfo.getUnderCarPark(), R.string.null_default_text));

        // The total is the sum of the two counts: 200 above ground and 350 below give 550. If both
        // are 0, the total also falls back to the default text.
        int totalCardPark = detailInfo.getCarPark() + detailInfo.getUnderCarPark();
        mCarnumTextView.setTextValue(getTextWithDefault(totalCardPark, R.string.null_default_text));
        mCarRateTextView.setTextValue(getTextWithDefault(detailInfo.getRatioPark(), R.string.null_default_text));

        // A new adapter is set on each call, so the list reflects the latest bean; a null list
        // gives an adapter with zero rows.
        mHouseApartInfoListView.setAdapter(new HouseApartInfoAdapter(detailInfo.getHouseApartInfo()));

    }

    /**
     * Sale-point values go through the String overload, so empty or placeholder values show the
     * default text instead.
     */
    private void initSalePoints(HouseDetailBean.SalePointsBean salePoints) {
        if (salePoints == null) {
            mSellingPointLinearLayout.setVisibility(View.GONE);
        } else {
            mPriceAdvantage_textView.setText(getTextWithDefault(salePoints.getPriceAdvantage(), R.string.null_default_text));
            mHouseTypeAreatextView.setText(getTextWithDefault(salePoints.getApartmentArea(), R.string.null_default_text));
            mSupportingLifeTextView.setText(getTextWithDefault(salePoints.getLiveSupport(), R.string.null_default_text));
            mSchoolDistrictMatchingTextView.setText(getTextWithDefault(salePoints.getSchoolSupport(), R.string.null_default_text));
            mTrafficTextView.setText(getTextWithDefault(salePoints.getTrafficSupport(), R.string.null_default_text));
            mProjectCharacteristicsTextView.setText(getTextWithDefault(salePoints.getProjectSpecial(), R.string.null_default_text));
            mEstateManagementTextView.setText(getTextWithDefault(salePoints.getPropertyManager(), R.string.null_default_text));
            mBrandAdvantageTextView.setText(getTextWithDefault(salePoints.getBrandAdvantage(), R.string.null_default_text));
            mCompetitiveContrastTextView.setText(getTextWithDefault(salePoints.getCompeteContrast(), R.string.null_default_text));
            mSailPointOthersTextView.setText(getTextWithDefault(salePoints.getSalePointOther(), R.string.null_default_text));
        }
    }

    /**
     * Besides null and empty, the literal strings "0.0", "0.00" and "1979-12-31" also count as
     * empty, so each is replaced by default text. Other zero spellings, such as "0", are not
     * caught.
     */
    boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "0.0".equals(text) || "0.00".equals(text) || "1979-12-31".equals(text);
    }

    /**
     * Zero and negative values take the default. Any other value is turned into text by string
     * concatenation, so 85.5 gives "85.5" and 3 gives "3.0", keeping the trailing .0.
     */
    String getTextWithDefault(double text, int defaultTextId) {
        return text <= 0 ? getString(defaultTextId) : ("" + text);
    }

    /**
     * Same rule for ints: 120 gives "120", while 0 or -1 gives the default string.
     */
    String getTextWithDefault(int text, int defaultTextId) {
        return text <= 0 ? getString(defaultTextId) : ("" + text);
    }

    /**
     * Which overload runs depends on the declared type of each getter's result, so changing a bean
     * field from int to String moves it from the numeric rule to isEmpty.
     */
    String getTextWithDefault(String text, int defaultTextId) {
        return isEmpty(text) ? getString(defaultTextId) : text;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows only the selling points; any other position shows only the detail body.
        if (tab.getPosition() == 0) {
            mHouseDetailBody.setVisibility(View.GONE);
            mSellingPointLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mHouseDetailBody.setVisibility(View.VISIBLE);
            mSellingPointLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }



    class HouseApartInfoAdapter extends BaseAdapter {
        private List<HouseDetailBean.HouseApartInfoBean> mHouseApartInfos;

        public HouseApartInfoAdapter(List<HouseDetailBean.HouseApartInfoBean> houseApartInfo) {
            mHouseApartInfos = houseApartInfo;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the list view shows no rows instead of failing.
            return mHouseApartInfos != null ? mHouseApartInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position < getCount() ? mHouseApartInfos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a new row is inflated and its ViewHolder stored in the tag only
            // when no recycled view is passed in, and in both cases the holder is then read back
            // from the tag.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.home_apartinfo_item, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            HouseDetailBean.HouseApartInfoBean info = (HouseDetailBean.HouseApartInfoBean) getItem(position);
            // When info is null the row is returned unchanged, so a recycled row keeps its
            // previous values.
            if (info != null) {
                holder.mPropertyParamsTextView.setText(info.getPropType());
                holder.mAveragePriceTextView.setTextValue(getTextWithDefault(info.getAverPrices(), R.string.undetermined));
                holder.mPropertyPriceTextView.setTextValue(getTextWithDefault(info.getPropFees(), R.string.undetermined));
                holder.mPropertyTypeTextView.setTextValue(getTextWithDefault(info.getBuildType(), R.string.null_default_text));
                holder.mFitmentTextView.setTextValue(getTextWithDefault(info.getFitment(), R.string.null_default_text));

                int propRight = info.getPropRight();
                // When the term is 0 or less, the format is switched to age_limit_x so the default
                // text is not wrapped in the normal format; a positive term takes the normal format
                // back, as a recycled row may hold age_limit_x.
                if (propRight <= 0) {
                    // 产权年限格式特殊处理
                    holder.mAgeLimitTextView.setFormatText(R.string.age_limit_x);
                } else {
                    holder.mAgeLimitTextView.setFormatText(R.string.age_limit_format);
                }
                // The format is chosen before the value is set, so the value is shown under the
                // format that matches whether the term is positive.
                holder.mAgeLimitTextView.setTextValue(getTextWithDefault(info.getPropRight(), R.string.null_default_text));
            }
            return convertView;
        }

        /**
         * Holds one row's six views so getView can rebind them without searching the row again.
         */
        public class ViewHolder {
            @InjectView(R.id.property_params_textView)
            TextView mPropertyParamsTextView;

            @InjectView(R.id.average_price_textView)
            FormatTextView mAveragePriceTextView;

            @InjectView(R.id.property_price_textView)
            FormatTextView mPropertyPriceTextView;

            @InjectView(R.id.property_type_textView)
            FormatTextView mPropertyTypeTextView;

            @InjectView(R.id.fitment_textView)
            FormatTextView mFitmentTextView;

            @InjectView(R.id.age_limit_textView)
            FormatTextView mAgeLimitTextView;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
