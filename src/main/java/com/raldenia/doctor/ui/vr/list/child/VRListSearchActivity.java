/*
 * Search screen for one VR list: it reads the house type and tab kind from the intent, builds the
 * search hint from them, and hosts the matching list fragment, flagged for search. A search runs
 * when the keyboard's search action or the field's right drawable is pressed. The trimmed keyword
 * goes to the hosted fragment, found again by its tag, through VRListChildView.setKeyword.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.L;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

public class VRListSearchActivity extends RaldeniaActivity implements DrawClickableEditText.DrawableClickListener, TextView.OnEditorActionListener {

    /**
     * The same tag is used to add the fragment and to find it again for each search.
     */
    private static final String FRAGMENT_TAG = "vr_list_search_fragment";

    @InjectView(R.id.toolbar)
    CenterTitleToolbar toolbar;

    @InjectView(R.id.keywordEditText)
    DrawClickableEditText keywordEditText;

    private VRListMainLayoutHelper.HouseAttr houseAttr;
    private VRListMainLayoutHelper.DataAttr dataAttr;

    /**
     * Both enums are sent as their int values under the keys houseAttr and dataAttr, which
     * onCreate reads back.
     */
    public static void startActivity(Context context,
        VRListMainLayoutHelper.HouseAttr houseAttr, VRListMainLayoutHelper.DataAttr dataAttr) {
        Intent intent = new Intent(context, VRListSearchActivity.class);
        intent.putExtra("houseAttr", houseAttr.getValue());
        intent.putExtra("dataAttr", dataAttr.getValue());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_list_search_activity);

        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        Intent intent = getIntent();
        // A missing extra falls back to 0 before it is converted to an enum value.
        houseAttr = VRListMainLayoutHelper.HouseAttr.valueOf(intent.getIntExtra("houseAttr", 0));
        dataAttr = VRListMainLayoutHelper.DataAttr.valueOf(intent.getIntExtra("dataAttr", 0));

        // The hint is the search word, then the house type word, then the tab word, e.g. search +
        // new_house + online; a value without a case adds nothing.
        String hint = getString(R.string.search);

        switch (houseAttr) {
            case NEW_HOUSE:
                hint += getString(R.string.new_house);
                break;

            case SECOND_HAND_HOUSE:
                hint += getString(R.string.second_house);
                break;

            case RENTAL_HOUSE:
                hint += getString(R.string.renting_house);
                break;

            default:
                break;
        }

        switch (dataAttr) {
            case LOCAL:
                hint += getString(R.string.local);
                break;
            case ONLINE:
                hint += getString(R.string.online);
                break;
            case FAVORITE:
                hint += getString(R.string.favorite);
                break;
            default:
                break;
        }

        keywordEditText.setHint(hint);

        // The fragment is set up after the attributes are read because the fragment choice depends
        // on them.
        setupFragment();
        keywordEditText.setDrawableClickListener(this);
        keywordEditText.setOnEditorActionListener(this);
    }

    /**
     * Any tab kind other than local, online or favorite throws instead of adding a fragment.
     */
    private void setupFragment() {
        Fragment fragment;
        switch (dataAttr) {
            case LOCAL:
                fragment = VRListLocalFragment.newFragment(houseAttr);
                break;

            case ONLINE:
                fragment = VRListOnlineFragment.newFragment(houseAttr);
                break;

            case FAVORITE:
                fragment = VRListFavoriteFragment.newFragment(houseAttr);
                break;

            default:
                throw new RuntimeException("无法创建Fragment");
        }

        // The search flag is added to the argument bundle created by newFragment before the
        // transaction commits.
        fragment.getArguments().putBoolean("search", true);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.frameLayout, fragment, FRAGMENT_TAG)
            .commit();
    }

    @Override
    public void onClick(DrawClickableEditText view, DrawClickableEditText.DrawablePosition drawablePosition) {
        // Only a tap on the right-hand drawable starts a search.
        if (drawablePosition == DrawClickableEditText.DrawablePosition.RIGHT) {
            performSearch();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * The trimmed keyword, possibly empty, goes to the fragment with the tag. If no fragment is
     * found it is only logged, and a fragment that is not a VRListChildView is skipped.
     */
    private void performSearch() {
        String keyword = keywordEditText.getText().toString().trim();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            L.e("can't find search fragment");
        } else if (fragment instanceof VRListChildView) {
            ((VRListChildView)fragment).setKeyword(keyword);
        }
    }
}
