/*
 * Shows a three-page pager of new, second-hand and rental VR house lists, with a segmented radio
 * group choosing the page. The search icon opens the search screen using the house and data
 * attributes last passed to updateAttr. The photo icon goes through VRFirstDialog, and the back
 * icon finishes the host activity. onReset returns the group to the first tab and forwards the
 * reset to an optional listener.
 */
package com.raldenia.doctor.ui.vr.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.utils.L;
import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.vr.list.child.VRListSearchActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * show vr house resource list main fragment
 */
public class VRListMainFragment extends RaldeniaFragment implements RadioGroup.OnCheckedChangeListener,OnVRListTabResetListener {

    @InjectView(R.id.radiogroup)
    SegmentedGroup radiogroup;
    @InjectView(R.id.viewPager)
    TabViewPager viewPager;
    /**
     * The house type and tab on show, kept by updateAttr for the search screen.
     */
    private VRListMainLayoutHelper.HouseAttr houseAttr;
    /**
     * Paired with houseAttr; search does nothing until updateAttr has set both to non-null values.
     */
    private VRListMainLayoutHelper.DataAttr dataAttr;
    /**
     * Optional; onReset forwards to it only when one is set.
     */
    private OnVRListTabResetListener onVRListTabResetListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vr_list_main_fragment, container, false);
        // Views are bound against the inflated view; onDestroyView's reset nulls them again, which
        // is why onReset tests viewPager.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The child fragment manager makes the page fragments belong to this fragment. The order
        // of addFragment sets the page indices 0, 1 and 2 that onCheckedChanged uses.
        TabViewPager.PagerAdapter adapter = new TabViewPager.PagerAdapter(getChildFragmentManager());
        adapter.addFragment(new VRListNewHouseFragment());
        adapter.addFragment(new VRListSecondHandHouseFragment());
        adapter.addFragment(new VRListRentalHouseFragment());
        viewPager.setAdapter(adapter);
        // The listener is set before check, so the initial check already runs onCheckedChanged and
        // shows page 0.
        radiogroup.setOnCheckedChangeListener(this);
        radiogroup.check(R.id.new_house_tab);
        view.findViewById(R.id.search_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseAttr != null && dataAttr != null) {
                    VRListSearchActivity.startActivity(getActivity(), houseAttr, dataAttr);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        L.d("#checked tab = " + checkedId);
        // Ids outside the three tabs leave the page unchanged.
        switch (checkedId){
            case R.id.new_house_tab:
                L.d("#checked tab = 0");
                viewPager.setCurrentItem(0);
                break;
            case R.id.second_house_tab:
                L.d("#checked tab = 1");
                viewPager.setCurrentItem(1);
                break;
            case R.id.renting_house_tab:
                L.d("#checked tab = 2");
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick({R.id.take_photo_icon, R.id.back_icon})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.take_photo_icon:
                // Passes the second-hand type whichever tab is showing.
                VRFirstDialog.showStartVrTravelDialog(getActivity(), VRListMainLayoutHelper.HouseAttr.SECOND_HAND_HOUSE.getValue());
                break;
            case R.id.back_icon:
                getActivity().finish();
                break;
        }
    }

    /**
     * Stores the pair used by the search icon; passing null for either disables search.
     */
    public void updateAttr(VRListMainLayoutHelper.HouseAttr houseAttr,VRListMainLayoutHelper.DataAttr dataAttr){
        this.houseAttr = houseAttr;
        this.dataAttr = dataAttr;
    }

    @Override
    public void onReset() {
        // viewPager is null before injection and after onDestroyView, and then the reset is
        // skipped entirely, listener included. Checking the first tab fires onCheckedChanged,
        // which moves the pager to page 0.
        if(viewPager!=null){
            radiogroup.check(R.id.new_house_tab);
            if(onVRListTabResetListener!=null)onVRListTabResetListener.onReset();
        }
    }

    public void setOnVRListTabResetListener(OnVRListTabResetListener onVRListTabResetListener) {
        this.onVRListTabResetListener = onVRListTabResetListener;
    }
}
