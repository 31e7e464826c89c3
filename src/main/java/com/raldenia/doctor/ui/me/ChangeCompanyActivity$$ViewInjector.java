/*
 * Connects each view of the change-company screen to its field on the activity, and sends clicks
 * on the business-card image and the submit button to the activity's onClick. inject must run
 * after the layout is set, because every lookup here is required. reset clears the same thirteen
 * references, so the activity stops holding them.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class ChangeCompanyActivity$$ViewInjector {
    /**
     * Looks up each id in source through finder and casts the view to the field's type, so a
     * widget of another type in the layout fails here with a ClassCastException. The quoted text
     * names the field and method, and ButterKnife puts it in the error it raises when an id is
     * missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeCompanyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (CenterTitleToolbar) view;
        view = finder.findRequiredView(source, R.id.change_businesscard, "field 'mChangeBusinesscard' and method 'onClick'");
        target.mChangeBusinesscard = (ImageView) view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one quick double tap cannot open the picker or the confirm dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Fields without a click handler are cast straight from the lookup, without passing
        // through view.
        target.mChangeStoreidEdittext = (EditText) finder.findRequiredView(source, R.id.change_storeid_edittext, "field 'mChangeStoreidEdittext'");
        view = finder.findRequiredView(source, R.id.change_city_edittext, "field 'mChangeCityEdittext'");
        target.mChangeCityEdittext = (TextView) view;
        view = finder.findRequiredView(source, R.id.change_company_edittext, "field 'mChangeCompanyEdittext'");
        target.mChangeCompanyEdittext = (TextView) view;
        view = finder.findRequiredView(source, R.id.change_store_edittext, "field 'mChangeStoreEdittext'");
        target.mChangeStoreEdittext = (TextView) view;
        view = finder.findRequiredView(source, R.id.changeCom_sumbit, "field 'mChangeComSumbit' and method 'onClick'");
        target.mChangeComSumbit = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mFailReasonRl = (RelativeLayout) finder.findRequiredView(source, R.id.failReason_rl, "field 'mFailReasonRl'");
        view = finder.findRequiredView(source, R.id.failReason_tv_right, "field 'mFailReasonTvRight'");
        target.mFailReasonTvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.city_tr, "field 'mCityTr'");
        target.mCityTr = (TableRow) view;
        view = finder.findRequiredView(source, R.id.company_tr, "field 'mCompanyTr'");
        target.mCompanyTr = (TableRow) view;
        view = finder.findRequiredView(source, R.id.store_tr, "field 'mStoreTr'");
        target.mStoreTr = (TableRow) view;
        view = finder.findRequiredView(source, R.id.first_view, "field 'mFirstView'");
        // mFirstView is kept as a plain View, so no cast is needed.
        target.mFirstView = view;
    }

    /**
     * Only the fields are nulled. The click listeners set in inject stay on the views.
     */
    public static void reset(ChangeCompanyActivity target) {
        target.mToolbar = null;
        target.mChangeBusinesscard = null;
        target.mChangeStoreidEdittext = null;
        target.mChangeCityEdittext = null;
        target.mChangeCompanyEdittext = null;
        target.mChangeStoreEdittext = null;
        target.mChangeComSumbit = null;
        target.mFailReasonRl = null;
        target.mFailReasonTvRight = null;
        target.mCityTr = null;
        target.mCompanyTr = null;
        target.mStoreTr = null;
        target.mFirstView = null;
    }
}
