/*
 * Shows a customer record screen that doubles as a new-customer report form: an "id" intent extra
 * of 0 or absent means a new report, which changes only the toolbar title. onCreate inflates the
 * layout, binds widgets through the generated injector, then configures four button groups whose
 * check changes all feed one handler. That handler rebuilds the intention summary text from every
 * group's checked tags. Area buttons come from a per-city name list, read from default
 * SharedPreferences when cached and otherwise fetched over HTTP and cached. The static cityName
 * must be set before initArea runs, since it is both the cache key and the request parameter.
 */
package com.raldenia.doctor.ui.customer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AddressListApi;
import com.raldenia.doctor.bean.AreaBean;
import com.raldenia.doctor.bean.AreaListBean;
import com.raldenia.doctor.widget.RedButtonGroupLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情页面
 */
public class CustomerDetailActivity extends RaldeniaActivity implements RedButtonGroupLayout.OnCheckedChangeListener {
    @InjectView(R.id.toolbar)
    CenterTitleToolbar  mToolbar;

    @InjectView(R.id.house_name_textView)
    TextView        mHouseNameTextView;
    @InjectView(R.id.addr_textView)
    TextView        mAddrTextView;
    @InjectView(R.id.status_textView)
    TextView        mStatusTextView;
    @InjectView(R.id.status_textView2)
    TextView        mStatusTextView2;
    @InjectView(R.id.add_from_phone_contact_btn)
    TextView        mAddFromPhoneContactBtn;
    @InjectView(R.id.client_name_editText)
    EditText        mClientNameEditText;
    @InjectView(R.id.man_checkBox)
    RadioButton     mManCheckBox;
    @InjectView(R.id.woman_checkBox)
    RadioButton     mWomanCheckBox;
    @InjectView(R.id.intention_summary_textView)
    TextView        mIntentionSummaryTextView;
    @InjectView(R.id.arrow)
    ImageView       mArrow;

    /**
     * The progress views are declared as plain View, so the layout may use any widget type for
     * them.
     */
    @InjectView(R.id.follow_agent_progress)
    View            mFollowAgentProgress;
    @InjectView(R.id.follow_agent_num_textView)
    TextView        mFollowAgentNumTextView;
    @InjectView(R.id.sp1)
    View            mSp1;
    @InjectView(R.id.be_look_progress)
    View            mBeLookProgress;
    @InjectView(R.id.be_look_num_textView)
    TextView        mBeLookNumTextView;
    @InjectView(R.id.be_report_progress)
    View            mBeReportProgress;
    @InjectView(R.id.be_report_num_textView)
    TextView        mBeReportNumTextView;
    @InjectView(R.id.group_progress)
    View            mGroupProgress;
    @InjectView(R.id.group_num_textView)
    TextView        mGroupNumTextView;
    @InjectView(R.id.buyed_progress)
    View            mBuyedProgress;
    @InjectView(R.id.buyed_num_textView)
    TextView        mBuyedNumTextView;
    @InjectView(R.id.sp2)
    View            mSp2;

    @InjectView(R.id.sexRadioGroup)
    RadioGroup      mSexRadioGroup;
    @InjectView(R.id.needGroupLayout)
    RedButtonGroupLayout    mNeedGroupLayout;
    @InjectView(R.id.totalPriceGroupLayout)
    RedButtonGroupLayout    mTotalPriceGroupLayout;

    @InjectView(R.id.areaGroupLayout)
    RedButtonGroupLayout    mAreaGroupLayout;
    @InjectView(R.id.typeGroupLayout)
    RedButtonGroupLayout    mTypeGroupLayout;
    @InjectView(R.id.unlimit)
    CheckedTextView         mUnlimit;

    @InjectView(R.id.scrollView)
    ScrollView          mScrollView;
    @InjectView(R.id.progress_bar)
    ProgressBar         mProgressBar;
    @InjectView(R.id.ok_btn)
    TextView            mOkBtn;

    @InjectView(R.id.vs_order)
    ViewStub        vsOrder;
    @InjectView(R.id.collapsable_layout)
    ViewGroup       mCollapsableLayout;
    @InjectView(R.id.track_layout)
    ViewGroup       mTrackLayout;
    @InjectView(R.id.report_phone1)
    EditText        mReportPhone1;
    @InjectView(R.id.report_phone2)
    EditText        mReportPhone2;
    @InjectView(R.id.report_phone3)
    EditText        mReportPhone3;

    @InjectView(R.id.phone_layout)
    LinearLayout    mPhoneLayout;
    @InjectView(R.id.mobile_textView)
    TextView        mMobileTextView;
    @InjectView(R.id.deal_id_textView)
    TextView        mDealIdTextView;
    @InjectView(R.id.deal_id_layout)
    LinearLayout    mDealIdLayout;

    /**
     * Record id from the launching intent; 0 (also the default when the extra is missing) marks a
     * new report.
     */
    int reportId;

    /**
     * beginLog here and commitLog in onStop bracket each visible period of the screen for
     * LogUtils.
     */
    @Override protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "客户详情");
    }

    @Override protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAH");
    }

    /**
     * Order matters: setContentView must precede ButterKnife.inject so the ids exist, and inject
     * must precede setSupportActionBar, otherwise mToolbar is still null.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editable_customer_editor_activity);
        ButterKnife.inject(this);

        reportId = getIntent().getIntExtra("id", 0);
        // Example: no "id" extra gives 0, so editMode is true and the title is
        // report_new_customer; an id of 17 gives editMode false and the title customer_detail.
        // Nothing else here reads editMode.
        boolean editMode = reportId == 0;

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(editMode ? R.string.report_new_customer :
                R.string.customer_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        initView();
    }

    /**
     * Need, area and type groups allow several checked buttons; total price keeps the group's
     * default mode. All four report to this activity's onCheckedChanged.
     */
    private void initView() {
        mNeedGroupLayout.setSelectMode(RedButtonGroupLayout.SelectMode.MULTI);
        mAreaGroupLayout.setSelectMode(RedButtonGroupLayout.SelectMode.MULTI);
        mTypeGroupLayout.setSelectMode(RedButtonGroupLayout.SelectMode.MULTI);

        mNeedGroupLayout.setOnCheckedChangeListener(this);
        mTotalPriceGroupLayout.setOnCheckedChangeListener(this);
        mAreaGroupLayout.setOnCheckedChangeListener(this);
        mTypeGroupLayout.setOnCheckedChangeListener(this);

        // Toggles once from the layout's declared state, so a section declared GONE in XML opens
        // with an up arrow, and any other state collapses it.
        onArrowClick();
    }

    /**
     * A cache hit renders synchronously. A miss issues a request with type 1 and the city name,
     * then caches and renders in the callback. If getDataList returns null, nothing is cached or
     * rendered, so the next call requests again.
     */
    protected void initArea() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String json = prefs.getString(cityName, null);
        if(json != null) {
            areaList = JSONArray.parseArray(json, String.class);
            renderAreaList();

        } else {
            AddressListApi api = new AddressListApi();
            api.setRequestType(1);
            api.setName(cityName);

            HttpClient.newInstance(this)
                    .loadingRequest(api, new BeanRequest.SuccessListener<AreaListBean>() {
                        @Override public void onResponse(AreaListBean response) {
                            List<AreaBean> areaBeans = response.getDataList();
                            if(areaBeans != null) {
                                ArrayList<String> areas = new ArrayList<>(areaBeans.size());
                                for(AreaBean bean : areaBeans) {
                                    areas.add(bean.getName());
                                }
                                // Stores the names as a JSON string array under the city name, the
                                // format the cache-hit branch parses back with parseArray.
                                prefs.edit().putString(cityName, JSONArray.toJSONString(areas)).commit();
                                areaList = areas;
                                renderAreaList();
                            }
                        }
                    });
        }
    }

    /**
     * Clears and rebuilds the area buttons; with a null areaList the group is left empty and init
     * is not called.
     */
    protected void renderAreaList() {
        mAreaGroupLayout.removeAllViews();
        if(areaList != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            int lineAnchorIndex = -2;
            int index = 0;
            boolean singleLine = false;

            // The "unlimited" button is always first and takes the id R.id.unlimit. Its tag is the
            // unlimit string itself, so it can appear among the checked area tags.
            appendButtonTo(inflater, mAreaGroupLayout, singleLine,
                    getString(R.string.unlimit), getString(R.string.unlimit))
                    .setId(R.id.unlimit);
            index++;

            // every third button keeps its side margins
            for(String area : areaList) {
                // Trace with lineAnchorIndex starting at -2: the unlimit button at index 0 has
                // margins zeroed. Index 1 gives 1-(-2)=3, keeps its margins and moves the anchor
                // to 1. Indexes 2 and 3 are zeroed, index 4 keeps its margins, then 7, 10, and so
                // on.
                singleLine = index - lineAnchorIndex == 3;
                if(singleLine == true) {
                    lineAnchorIndex = index;
                }
                appendButtonTo(inflater, mAreaGroupLayout, singleLine, area, area);
                index++;
            }

            // Called only after every button has been added, so the group sees its complete child
            // list.
            mAreaGroupLayout.init();
        }
    }

    /**
     * Inflating against parent without attaching makes the inflater build layout params from
     * parent, so getLayoutParams is non-null; the cast requires those params to be
     * GridLayout.LayoutParams. Returns the view so the caller can set an id.
     */
    private CheckedTextView appendButtonTo(LayoutInflater inf, RedButtonGroupLayout parent, boolean isCenter,
                                           String text, String tag) {
        CheckedTextView view = (CheckedTextView) inf.inflate(
                R.layout.customer_detail_checked_textview, parent, false);
        GridLayout.LayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();
        if(isCenter == false) {
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
        view.setText(text);
        view.setTag(tag);
        parent.addView(view);
        return view;
    }

    /**
     * Runs both from the arrow's click listener and once from initView. VISIBLE and INVISIBLE both
     * collapse to GONE; only GONE expands.
     */
    @OnClick(R.id.arrow)
    protected void onArrowClick() {
        if(mCollapsableLayout.getVisibility() == View.GONE) {
            mCollapsableLayout.setVisibility(View.VISIBLE);
            mArrow.setImageResource(R.drawable.arrow_up);
        } else {
            mCollapsableLayout.setVisibility(View.GONE);
            mArrow.setImageResource(R.drawable.arrow_down);
        }
    }

    /**
     * Static, so one value is shared by all instances of this activity; it serves as both the
     * preferences key and the request name.
     */
    static String cityName;
    /**
     * Null until initArea loads a list from the cache or the network.
     */
    private List<String> areaList;

    /**
     * Ignores which button changed and rereads all four groups, so the summary always reflects the
     * full current selection. The local areaList shadows the field and holds only checked area
     * tags, kept as strings.
     */
    @Override public void onCheckedChanged(CheckedTextView view) {
        List<Integer> needsIds = convertStringList(mNeedGroupLayout.getCheckedTags());
        List<Integer> priceRangeIds = convertStringList(mTotalPriceGroupLayout.getCheckedTags());
        List<String> areaList = mAreaGroupLayout.getCheckedTags();
        List<Integer> reportTypeIds = convertStringList(mTypeGroupLayout.getCheckedTags());

        String summary = CustomerHelper.getIntentionString(this, needsIds, priceRangeIds, areaList, reportTypeIds);
        mIntentionSummaryTextView.setText(summary);
    }

    /**
     * Example: tags ["2","5"] become [2, 5], and an empty list gives an empty list. A non-numeric
     * tag throws NumberFormatException, so need, price and type buttons must carry integer tags.
     */
    private static List<Integer> convertStringList(List<String> list) {
        ArrayList<Integer> ret = new ArrayList<>(list.size());
        for(String item : list) {
            ret.add(Integer.valueOf(item));
        }
        return ret;
    }

    int houseId;

}
