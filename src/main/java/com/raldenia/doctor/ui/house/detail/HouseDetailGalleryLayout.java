/*
 * A photo gallery for a house loads the house's pictures over HTTP and shows them one per page in
 * a ViewPager. It groups the pictures by picture type into tabs and keeps the tab strip, the page
 * and the text captions in step. setData starts the request; on success initData builds the type
 * groups, adds one tab per group and selects the starting page. Page changes move the tab through
 * onPageSelected and tab choices move the page through onTabSelected, while the flags resolveJump,
 * onMovePage and initStatus stop each from echoing the other. The thumbnail list is created on
 * first use, shares the same groups, and reports a chosen picture back through onClickThumb.
 */
package com.raldenia.doctor.ui.house.detail;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.ProgressWheel;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.GalleryAdapter;
import com.raldenia.doctor.adapter.HouseGalleryThumbListAdapter;
import com.raldenia.doctor.api.HouseGalleryApi;
import com.raldenia.doctor.bean.GalleryBean;
import com.raldenia.doctor.bean.GalleryListBean;
import com.raldenia.doctor.widget.ScrollableTabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HouseDetailGalleryLayout extends RelativeLayout implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, HouseGalleryThumbListAdapter.OnThumbClickListener {

    @InjectView(R.id.bottom_layout)
    FrameLayout mBottomLayout;
    @InjectView(R.id.descTextView)
    TextView mDescTextView;
    @InjectView(R.id.totol_num_textView)
    TextView mTtotolNumTextView;
    @InjectView(R.id.indicatorTextView)
    TextView mIndicatorTextView;
    @InjectView(R.id.textLayout)
    LinearLayout mTextLayout;
    @InjectView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @InjectView(R.id.galleryLayout)
    RelativeLayout mGalleryLayout;
    @InjectView(R.id.typeNameTextView)
    TextView mTypeNameTextView;
    @InjectView(R.id.priceDescTextView)
    TextView mPriceDescTextView;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.backBtn)
    ImageView mBackBtn;
    @InjectView(R.id.thumbListBtn)
    ImageView mThumbListBtn;
    @InjectView(R.id.tabLayout)
    ScrollableTabLayout mTabLayout;
    @InjectView(R.id.navLeftImageView)
    ImageView mNavLeftImageView;
    @InjectView(R.id.navRightImageView)
    ImageView mNavRightImageView;

    /**
     * Pictures in server order; ViewPager positions index into this list, and it stays null until
     * a non-empty response arrives.
     */
    private List<GalleryBean> dataList;
    /**
     * Set by onTabSelected just before it moves the pager, so the resulting onPageSelected leaves
     * the tab alone and clears the flag.
     */
    private boolean resolveJump;
    /**
     * True only while onPageSelected is moving the tab, so onTabSelected does not move the pager a
     * second time.
     */
    private boolean onMovePage;
    /**
     * True only while initData adds tabs and picks the first page, so tab events raised by that
     * setup do not move the pager.
     */
    private boolean initStatus;
    /**
     * Picture type of the current tab: passed in by setData, then overwritten on each tab
     * selection, and used to open the thumbnail list at that type.
     */
    private int type;

    private GalleryAdapter galleryAdapter;

    /**
     * Picture to open on; initData starts at the page whose picUrl equals it, or at page 0 when
     * nothing matches.
     */
    private String imageUrl;

    private HouseDetailGalleryThumbList houseDetailGalleryThumbList;
    /**
     * Pictures grouped by picType in first-seen order; both the tab order and the thumbnail list
     * order follow this map's order.
     */
    private LinkedHashMap<Integer, GroupItems> dataGroups;

    public HouseDetailGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.house_item_detail_gallery, this);
        // The bound fields are usable only after this inject call, so every setup step below must
        // come after it.
        ButterKnife.inject(this, this);

        // Everything except the progress bar stays hidden until data arrives; the success callback
        // then reveals the bottom bar, the indicator and the thumbnail button.
        mThumbListBtn.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
        mIndicatorTextView.setVisibility(GONE);
        mDescTextView.setVisibility(GONE);
        mPriceDescTextView.setVisibility(GONE);
        mTypeNameTextView.setVisibility(GONE);

        mNavLeftImageView.setVisibility(GONE);
        mNavRightImageView.setVisibility(GONE);

        mTabLayout.setOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(this);

        galleryAdapter = new GalleryAdapter();
        // Keeps up to four pages on each side alive, so nearby photos are not rebuilt while
        // swiping; the margin separates pages by 20 pixels.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageMargin(20);
        mViewPager.setAdapter(galleryAdapter);
        mTabLayout.setTabScrollListener(new ScrollableTabLayout.TabScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                updateTabArrow();
            }
        });
    }

    private int leftArrowRight;
    private int rightArrowLeft;

    /**
     * Shows the left arrow once the strip has scrolled past the right edge of its first tab. Shows
     * the right arrow while the scroll distance still left exceeds the width from the last tab's
     * left edge to the strip's end. Both stay hidden when the tabs fit. Example: a 1000-wide strip
     * in a 400-wide view with its last tab at left 850 gives end 600, so the right arrow shows
     * while 600 - scrollX > 150, that is, for scrollX below 450.
     */
    private void updateTabArrow() {
        int scrollX = mTabLayout.getScrollX();
        int width = mTabLayout.getWidth();

        // The first child of a TabLayout is its tab strip; when it is missing or has no tabs,
        // nothing changes.
        ViewGroup slidingTabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        if (slidingTabStrip != null) {
            int scrollWidth = slidingTabStrip.getWidth();
            int size = slidingTabStrip.getChildCount();
            if (size == 0) return;

            // Tab edges are measured once and cached; zero counts as not yet measured, so they are
            // read again until a non-zero value appears.
            if (leftArrowRight == 0) {
                leftArrowRight = slidingTabStrip.getChildAt(0).getRight();
            }
            if (rightArrowLeft == 0) {
                rightArrowLeft = slidingTabStrip.getChildAt(size - 1).getLeft();
            }

            int end = scrollWidth - width;

            if (scrollX > 0 && scrollX > leftArrowRight && scrollWidth > width) {
                mNavLeftImageView.setVisibility(VISIBLE);
            } else {
                mNavLeftImageView.setVisibility(GONE);
            }

            if ((end - scrollX) > (scrollWidth - rightArrowLeft) && scrollWidth > width) {
                mNavRightImageView.setVisibility(VISIBLE);
            } else {
                mNavRightImageView.setVisibility(GONE);
            }

            L.d("scrollX=" + scrollX + " width=" + width + " scrollWidth=" + scrollWidth + " end=" + end + " leftArrowRight=" + leftArrowRight + " rightArrowLeft=" + rightArrowLeft);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs one check half a second later, giving the tab strip time to lay out, so the arrows
        // reflect the first layout without waiting for a scroll.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTabArrow();
            }
        }, 500);
    }

    public void setData(int projectId, int houseId, int type, String imageUrl) {
        this.imageUrl = imageUrl;
        this.type = type;

        HouseGalleryApi api = new HouseGalleryApi();
        api.houseId = houseId;
        api.projectId = projectId;
        // Asks for up to 1000 pictures in a single page, so the whole gallery arrives in one
        // response.
        api.setPage(1);
        api.setPageSize(1000);

        HttpClient.newInstance(getContext())
                .request(api, new BeanRequest.SuccessListener<GalleryListBean>() {
                    @Override
                    public void onResponse(GalleryListBean response) {
                        mProgressBar.setVisibility(GONE);
                        mThumbListBtn.setVisibility(VISIBLE);
                        mBottomLayout.setVisibility(VISIBLE);
                        mIndicatorTextView.setVisibility(VISIBLE);
                        initData(response.getData());
                    }
                }, new HttpClient.DefaultErrorListener(getContext()) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the default listener handles the error and only the spinner
                        // is hidden, leaving the gallery empty and its controls hidden.
                        super.onErrorResponse(error);
                        mProgressBar.setVisibility(GONE);
                    }
                });
    }

    /**
     * A null or empty list returns before any state is set, leaving the layout as it was.
     */
    private void initData(List<GalleryBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        this.dataList = dataList;
        // Raised before addTab, because adding the first tab to a TabLayout selects it, and that
        // selection would otherwise move the pager.
        initStatus = true;
        // Copied because that same tab selection makes onTabSelected overwrite type with the first
        // tab's tag.
        int correctType = type;

        dataGroups = new LinkedHashMap<Integer, GroupItems>();

        int index = 0;
        boolean hasImg = !TextUtils.isEmpty(imageUrl);

        int size = dataList.size();
        mTtotolNumTextView.setText(getResources().getString(R.string.totol_num1, size));

        // Example: picTypes 2, 2, 5, 2 give group 2 with three URLs, then group 5 with one, so the
        // tabs read 2 then 5. When several pictures match imageUrl, the last match sets index.
        for (int i = 0; i < size; i++) {
            GalleryBean bean = dataList.get(i);
            if (hasImg && imageUrl.equals(bean.picUrl)) {
                index = i;
            }

            GroupItems groupItems = dataGroups.get(bean.picType);
            if (groupItems == null) {
                groupItems = new GroupItems();
                groupItems.type = bean.picType;
                groupItems.name = bean.picRemark;
                dataGroups.put(bean.picType, groupItems);
            }
            groupItems.dataList.add(bean.picUrl);
        }

        for (GroupItems items : dataGroups.values()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(items.name).setTag(items.type));
        }

        galleryAdapter.setOnPhotoTapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        galleryAdapter.setData(dataList);
        // Called directly so the captions and tab are filled even when index is the page already
        // shown, for which the pager may not report a change.
        onPageSelected(index);
        mViewPager.setCurrentItem(index);

        // A positive requested type overrides the start picture: the pager then jumps to that
        // type's first picture.
        if (correctType > 0) {
            scrollToType(correctType);
        }

        initStatus = false;
    }

    public View getBottomView() {
        return mBottomLayout;
    }

    public void showSpirit() {
        mBackBtn.setVisibility(VISIBLE);
        mThumbListBtn.setVisibility(VISIBLE);
    }

    public void hideSpirit() {
        mBackBtn.setVisibility(GONE);
        mThumbListBtn.setVisibility(GONE);
    }

    @OnClick({R.id.backBtn, R.id.thumbListBtn, R.id.navLeftImageView, R.id.navRightImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                ((Activity) getContext()).finish();
                break;
            case R.id.thumbListBtn:
                // The thumbnail list is made once and reused; it is laid over mGalleryLayout and
                // opened at the current type.
                if (houseDetailGalleryThumbList == null) {
                    houseDetailGalleryThumbList = new HouseDetailGalleryThumbList(getContext());
                    houseDetailGalleryThumbList.setOnThumbClickListener(this);
                }
                houseDetailGalleryThumbList.showFor(mGalleryLayout, dataGroups, type);
                break;
            case R.id.navLeftImageView:
                int pos = mTabLayout.getSelectedTabPosition();
                if (pos > 0) {
                    scrollToType((Integer) mTabLayout.getTabAt(pos - 1).getTag());
                }
                break;
            case R.id.navRightImageView:
                pos = mTabLayout.getSelectedTabPosition();
                if (pos + 1 < mTabLayout.getTabCount()) {
                    scrollToType((Integer) mTabLayout.getTabAt(pos + 1).getTag());
                }
                break;
        }
    }

    /**
     * A photo tap hides or shows the bottom bar, buttons and text together, using INVISIBLE so the
     * layout keeps its size; the bottom bar's state decides the direction.
     */
    private void toggleFullscreen() {
        if (mBottomLayout.getVisibility() == INVISIBLE) {
            mBottomLayout.setVisibility(VISIBLE);
            mBackBtn.setVisibility(VISIBLE);
            mThumbListBtn.setVisibility(VISIBLE);
            mTextLayout.setVisibility(VISIBLE);
        } else {
            mBottomLayout.setVisibility(INVISIBLE);
            mBackBtn.setVisibility(INVISIBLE);
            mThumbListBtn.setVisibility(INVISIBLE);
            mTextLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Jumps without animation to the first picture of the given type; a type with no pictures
     * leaves the page unchanged.
     */
    private void scrollToType(int type) {
        for (int i = 0; i < dataList.size(); i++) {
            if (type == dataList.get(i).picType) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        GalleryBean bean = dataList.get(position);
        int offset = 0;
        int i = 0;

        for (GroupItems groupItems : dataGroups.values()) {
            int previous = i;
            i += groupItems.dataList.size();
            if (position >= previous && position < i) {
                offset = position - previous;
            }
        }
        mIndicatorTextView.setText(String.format("%d/%d", offset + 1, dataGroups.get(bean.picType).dataList.size()));
        mTypeNameTextView.setVisibility(VISIBLE);
        // The house type name, when present, takes the caption; otherwise the picture type name is
        // shown.
        mTypeNameTextView.setText(TextUtils.isEmpty(bean.houseTypeName) ? bean.picTypeName : bean.houseTypeName);

        // TYPE_SHAPE and TYPE_VR pictures without a price show an HTML description built from the
        // house type and the whole-number area, or empty text when area is 0; other types hide
        // both caption views.
        if (bean.picType == GalleryTypeConstant.TYPE_SHAPE || bean.picType == GalleryTypeConstant.TYPE_VR) {
            if (bean.totalPrice > 0) {
                //如果能获取到价格
            } else {
                mDescTextView.setVisibility(VISIBLE);
                mPriceDescTextView.setVisibility(GONE);
                if (bean.area == 0) {
                    mDescTextView.setText("");
                } else {
                    CharSequence desc = Html.fromHtml(getContext().getString(R.string.gallery_no_price_desc
                            , StringUtils.trimNull(bean.houseType), (int) bean.area));
                    mDescTextView.setText(desc);
                }
            }
        } else {
            mDescTextView.setVisibility(GONE);
            mPriceDescTextView.setVisibility(GONE);
        }

        // A page change made by the user's tab choice already matches the tab, so the flag is used
        // once and cleared. Other changes, a thumbnail's too, move the tab, and onMovePage stops
        // onTabSelected from moving the pager back.
        if (!resolveJump) {
            onMovePage = true;
            int size = mTabLayout.getTabCount();
            for (i = 0; i < size; i++) {
                if (bean.picType == (Integer) mTabLayout.getTabAt(i).getTag()) {
                    // Scrolls the strip to the matching tab and selects it; any onTabSelected this
                    // triggers only updates type, because onMovePage is set.
                    mTabLayout.setScrollPosition(i, 0, true);
                    mTabLayout.setCurrentTab(i);
                    break;
                }
            }
            onMovePage = false;
        } else {
            resolveJump = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        type = (Integer) tab.getTag();

        if (!onMovePage && !initStatus) {
            resolveJump = true;
            scrollToType(type);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClickThumb(String url) {
        if (this.dataList != null) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (url.equals(dataList.get(i).picUrl)) {
                    // The thumbnail may be of another type: the page change moves the tab.
                    resolveJump = false;
                    mViewPager.setCurrentItem(i, true);
                }
            }
        }
    }

    /**
     * One tab's pictures: its picType, a label taken from the first such picture's picRemark, and
     * the URLs in list order; the thumbnail list reads these fields directly.
     */
    static class GroupItems {

        public int type;
        public String name;
        public List<String> dataList = new ArrayList<String>();

        public GroupItems() {

        }
    }

}
