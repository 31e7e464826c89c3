/*
 * Wires a MyFragment to its inflated layout. inject looks up each view in source by resource id,
 * casts it to the field's widget type and stores it on the fragment. For clickable ids it also
 * attaches a debounced listener that calls the matching fragment method. reset undoes only the
 * field half by nulling the stored views; the listeners stay on the views. inject must run before
 * any of these fields or handlers are used, which MyFragment does in onCreateView.
 */
package com.raldenia.doctor.ui.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class MyFragment$$ViewInjector {
  /**
   * source is the object the finder searches, here the fragment's root view. Each findRequiredView
   * throws when the id is absent, and the quoted description names the field or method that needed
   * it, so a layout missing any of these ids fails here instead of later with a null. target is
   * final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    // The status bar holder is stored as a plain View, so no cast is needed and any widget type in
    // the layout fits.
    view = finder.findRequiredView(source, R.id.statusBarLayout, "field 'mStatusBarLayout'");
    target.mStatusBarLayout = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.headerImageView, "field 'mHeaderImageView'");
    target.mHeaderImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sexImageView, "field 'mSexImageView'");
    target.mSexImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'mNameTextView'");
    target.mNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.storeBindTextView, "field 'mStoreBindTextView'");
    target.mStoreBindTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.storeBindBtn, "field 'mStoreBindBtn'");
    target.mStoreBindBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.storeNameTextView, "field 'mStoreNameTextView'");
    target.mStoreNameTextView = (TextView) view;
    // One view serves as both field and click target: the cast result goes into the field and the
    // listener is set on the same uncast object. DebouncingOnClickListener drops repeat taps that
    // arrive before it re-enables, so changeCompany runs once per burst of taps.
    view = finder.findRequiredView(source, R.id.bindStoreLayout, "field 'mBindStoreLayout' and method 'changeCompany'");
    target.mBindStoreLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeCompany();
        }
      });
    // Only the field is needed for this id, so lookup and cast are done in one expression. The
    // shared view variable still holds bindStoreLayout until the next line overwrites it.
    target.mMainAreaTextView = (TextView) finder.findRequiredView(source, R.id.mainAreaTextView, "field 'mMainAreaTextView'");
    view = finder.findRequiredView(source, R.id.mainAreaLayout, "field 'mMainAreaLayout' and method 'onMainAreaLayoutClick'");
    target.mMainAreaLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMainAreaLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.modifyPhoneTextView, "field 'mModifyPhoneTextView' and method 'changePhone'");
    target.mModifyPhoneTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePhone();
        }
      });
    view = finder.findRequiredView(source, R.id.modifyPwdTextView, "field 'mModifyPwdTextView' and method 'pwdClick'");
    target.mModifyPwdTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pwdClick();
        }
      });
    view = finder.findRequiredView(source, R.id.versionLayout, "field 'mVersionLayout' and method 'versionClick'");
    target.mVersionLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.versionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.aboutTextView, "field 'mAboutTextView' and method 'aboutClick'");
    target.mAboutTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.aboutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.reg_submit, "field 'mRegSubmit' and method 'submit'");
    target.mRegSubmit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    // The refresh layout is bound without a listener; MyFragment sets its refresh listener itself
    // in onViewCreated.
    target.mMeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.me_refreshLayout, "field 'mMeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.versionTextView, "field 'mVersionTextView'");
    target.mVersionTextView = (TextView) view;
    // Layout id and field name differ here: unbindStoreTipTextView is stored in mNotBindTv, and
    // the description names the field.
    view = finder.findRequiredView(source, R.id.unbindStoreTipTextView, "field 'mNotBindTv'");
    target.mNotBindTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.unSelectAreaTextView, "field 'mUnSelectAreaTextView'");
    target.mUnSelectAreaTextView = (TextView) view;
    // infoLayout is bound only for its click. It has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.infoLayout, "method 'onMyInfoLayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyInfoLayoutClick();
        }
      });
  }

  /**
   * Nulls all twenty view fields so the fragment no longer holds the old view tree. Any code that
   * runs after this must check the fields for null, as the fragment's account callback does.
   */
  public static void reset(MyFragment target) {
    target.mStatusBarLayout = null;
    target.mToolbar = null;
    target.mHeaderImageView = null;
    target.mSexImageView = null;
    target.mNameTextView = null;
    target.mStoreBindTextView = null;
    target.mStoreBindBtn = null;
    target.mStoreNameTextView = null;
    target.mBindStoreLayout = null;
    target.mMainAreaTextView = null;
    target.mMainAreaLayout = null;
    target.mModifyPhoneTextView = null;
    target.mModifyPwdTextView = null;
    target.mVersionLayout = null;
    target.mAboutTextView = null;
    target.mRegSubmit = null;
    target.mMeRefreshLayout = null;
    target.mVersionTextView = null;
    target.mNotBindTv = null;
    target.mUnSelectAreaTextView = null;
  }
}
