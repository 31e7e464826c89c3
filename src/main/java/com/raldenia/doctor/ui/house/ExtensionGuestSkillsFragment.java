/*
 * Shows a skills text as formatted HTML in a single text view. A caller hands the text in through
 * setSkills, and onCreateView inflates the layout, binds the view and renders the text once.
 * Because the text is applied only while the view is built, it must be set before the view is
 * created. Both destruction callbacks clear the bound view reference.
 */
package com.raldenia.doctor.ui.house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.doctor.R;

public class ExtensionGuestSkillsFragment extends RaldeniaFragment {

    @InjectView(R.id.skill_tv)
    TextView mSkillView;

    private String mSkills;

    /**
     * Only stores the value; the displayed text changes only on the next onCreateView.
     */
    public void setSkills(String skills) {
        mSkills = skills;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.house_detail_extension_guest_fragment, container, false);
        ButterKnife.inject(this, view);
        // A null or empty string leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(mSkills)) {
            // Html.fromHtml turns markup tags into styled text.
            mSkillView.setText(Html.fromHtml(mSkills));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
