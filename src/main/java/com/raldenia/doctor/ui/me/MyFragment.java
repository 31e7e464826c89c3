/*
 * Shows the user's account page: name, avatar, sex, store binding state, main area and app
 * version, plus entry points to the phone, password, message, info, about and logout screens.
 * initView requests the account details, and its callback fills the views, caches the result in
 * data and sets mBindState. The click handlers then read data and mBindState to choose which
 * screen or message to show. updateVersion compares the installed version name with an online
 * config value and sets isNewVersion, which versionClick reads. onDestroyView unbinds the views,
 * so responses that arrive late skip them.
 */
package com.raldenia.doctor.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AccountDetailApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.LoginRegisterActivity;
import com.raldenia.doctor.ui.WebViewActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class MyFragment extends RaldeniaFragment implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    /**
     * These view fields are filled by the injector in onCreateView and nulled in onDestroyView;
     * outside that window they are null.
     */
    @InjectView(R.id.statusBarLayout)
    View mStatusBarLayout;
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.headerImageView)
    ImageView mHeaderImageView;
    @InjectView(R.id.sexImageView)
    ImageView mSexImageView;
    @InjectView(R.id.nameTextView)
    TextView mNameTextView;
    @InjectView(R.id.storeBindTextView)
    TextView mStoreBindTextView;
    @InjectView(R.id.storeBindBtn)
    TextView mStoreBindBtn;
    @InjectView(R.id.storeNameTextView)
    TextView mStoreNameTextView;
    @InjectView(R.id.bindStoreLayout)
    LinearLayout mBindStoreLayout;
    @InjectView(R.id.mainAreaTextView)
    TextView mMainAreaTextView;
    @InjectView(R.id.mainAreaLayout)
    LinearLayout mMainAreaLayout;
    @InjectView(R.id.modifyPhoneTextView)
    TextView mModifyPhoneTextView;
    @InjectView(R.id.modifyPwdTextView)
    TextView mModifyPwdTextView;
    @InjectView(R.id.versionLayout)
    LinearLayout mVersionLayout;
    @InjectView(R.id.aboutTextView)
    TextView mAboutTextView;
    @InjectView(R.id.reg_submit)
    TextView mRegSubmit;
    @InjectView(R.id.me_refreshLayout)
    SwipeRefreshLayout mMeRefreshLayout;
    @InjectView(R.id.versionTextView)
    TextView mVersionTextView;
    @InjectView(R.id.unbindStoreTipTextView)
    TextView mNotBindTv;
    @InjectView(R.id.unSelectAreaTextView)
    TextView mUnSelectAreaTextView;

    /**
     * mBindState takes one of these five values, and changeCompany maps each to an action. 0 is
     * also the field's value before any response has arrived.
     */
    public static final int BIND_STATE_NOT = 0;//没有绑定

    public static final int BIND_STATE_AUDIT = 1;//绑定审核中

    public static final int BIND_STATE_OK = 2;//绑定成功

    public static final int BIND_STATE_FAIL = 3;//绑定失败

    public static final int BIND_STATE_CHANGE = 4;//换绑

    /**
     * Holds the last account details received. It is passed whole to MyInfoActivity and
     * MainAreaActivity and is read for the phone and change-store screens.
     */
    private AccountDetailBean.Data data;

    /**
     * Written by updateVersion and read by versionClick. It stays false until updateVersion has
     * decided, so an early tap opens the store page.
     */
    private volatile boolean isNewVersion;

    /**
     * Request code for the main area screen. onActivityResult does not reload for it, but
     * returning to the fragment still reloads through onResume.
     */
    private static final int REQ_MAIN_AREA = 10;

    /**
     * Set only inside the response callback. Its starting value 0 equals BIND_STATE_NOT, so before
     * any response the store row offers binding and the main area row shows the bind-first
     * message.
     */
    private int mBindState;
    /**
     * Shared request code for the bind and change-store screens. An OK result under it reloads the
     * account.
     */
    private final int REQUESECODE = 90;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.me_fragment, container, false);
        // inject must run before the toolbar calls below, since it is what fills mToolbar.
        ButterKnife.inject(this, v);
        mToolbar.setTitle(R.string.me);
        mToolbar.inflateMenu(R.menu.me_menu);
        mToolbar.setOnMenuItemClickListener(this);
        // When SysUtils reports a monkey tester, the logout button is hidden, so its handler
        // cannot be reached by tapping.
        if (SysUtils.isMonkeyTester(getActivity())) {
            mRegSubmit.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist at this point, so the response callback can fill them.
        initView();
        mMeRefreshLayout.setOnRefreshListener(this);
        updateVersion();
    }

    public void updateVersion() {
        // The remote version string comes from the online config key version. The code below
        // treats null or empty as having no remote version.
        String v = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "version");
        L.d("lxn", "updateVersion:" + v);
        try {
            PackageInfo packageInfo = null;
            // A detached fragment returns early, because the package lookup below needs the
            // activity.
            if (getActivity() == null) {
                return;
            }
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
//             得到版本信息
            String packageInfoStr = packageInfo.versionName;
            // Both names are reduced to digit strings and compared as ints. If toInt parses them,
            // installed 1.0.2 and remote 1.0.1 become 102 and 101, and 102 - 101 > 0 marks the
            // install as newer.
            boolean isLocalNewer = versionCompare(StringUtils.toInt(versionTrans(packageInfoStr)), StringUtils.toInt(versionTrans(v)));
            // The install counts as current when a remote value exists and either matches the
            // installed name exactly or is older; then the version label is hidden. Otherwise the
            // label shows V plus the remote value, or stays hidden when there is none. The null
            // checks on mVersionTextView cover calls made before the view exists or after it is
            // destroyed, such as from setUserVisibleHint.
            if (v != null && (v.equals(packageInfoStr) || isLocalNewer)) {
                isNewVersion = true;
                if (mVersionTextView != null) {
                    mVersionTextView.setVisibility(View.GONE);
                }
            } else {
                isNewVersion = false;
                if (mVersionTextView != null) {
                    if (TextUtils.isEmpty(v)) {
                        mVersionTextView.setVisibility(View.GONE);
                    } else {
                        mVersionTextView.setText("V" + v);
                        mVersionTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e(e);
        }
    }

    /**
     * 版本比较 x.y.z 转化为 int 进行比较
     */
    public boolean versionCompare(int localVersion, int netVersion) {
        // True only when local is strictly greater; equal numbers return false, which is why
        // updateVersion also checks string equality.
        return (localVersion - netVersion) > 0;
    }

    /**
     * 1.0.1 转化为 101
     */
    public String versionTrans(String version) {
        // Keeps the ASCII digits in order and drops everything else, so " V2.3.0 " becomes 230.
        // Null, empty or blank input, or input with no digits, returns an empty string.
        String versionStr = version == null ? null : version.trim();
        String value = "";
        if (versionStr != null && !"".equals(versionStr)) {
            for (int i = 0; i < versionStr.length(); i++) {
                if (versionStr.charAt(i) >= '0' && versionStr.charAt(i) <= '9') {
                    value += versionStr.charAt(i);
                }
            }
        }
        return value;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists. The request still runs, and the callback and
        // updateVersion skip their view updates while the view fields are null.
        if (isVisibleToUser) {
            L.d("lxn", "setUserVisibleHint");
            initView();
            updateVersion();
        }
        // beginLog and commitLog are paired: becoming visible or starting opens a log, and hiding
        // or stopping commits it.
        if (isVisibleToUser) {
            LogUtils.beginLog(this, "我");
        } else {
            LogUtils.commitLog(this, "AAP");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
        LogUtils.beginLog(this, "我");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAP");
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        // A new client is made for each call. Failures go to the client's own error listener and
        // never reach onResponse, so the views keep their previous contents.
        final HttpClient client = HttpClient.newInstance(getActivity());
        AccountDetailApi accountDetailApi = new AccountDetailApi();
        client.loadingRequest(accountDetailApi, new BeanRequest.SuccessListener<AccountDetailBean>() {

            @Override
            public void onResponse(AccountDetailBean baseBean) {
                // data stays null until the first response with data arrives, and a response
                // without data keeps the last; changePhone and onMyInfoLayoutClick check it, and
                // changeCompanyClick and onMainAreaLayoutClick are reached only after a response set
                // mBindState. The views are left when they are gone (or not made yet).
                if (baseBean.data != null) {
                    data = baseBean.data;
                }
                if (data != null && mNameTextView != null) {
                    UserHelper.getInstance(getContext()).updateUserCity(data.getCityId(),data.getCity());

                    mNameTextView.setText(StringUtils.format(data.getName()));
                    ImageHelper.load(getContext(), data.getBrokerImgUrl(), mHeaderImageView, R.drawable.default_avatar,
                            (int) UIBaseUtils.dp2px(getContext(), 55));
                    // Sex 0 selects the male icon; every other value shows the female icon.
                    mSexImageView.setImageResource(data.getSex() == 0 ? R.drawable.male : R.drawable.famale);

                    showBindState(data);

                    // An absent or empty main area list shows the pick prompt and clears the hint
                    // text. Any entries switch the label to modify and put a single space in the
                    // hint.
                    if (data.getMainAreas() == null || data.getMainAreas().isEmpty()) {
                        mMainAreaTextView.setText(R.string.main_area);
                        mUnSelectAreaTextView.setText(null);
                    } else {
                        mMainAreaTextView.setText(R.string.modify_main_area);
                        mUnSelectAreaTextView.setText(" ");
                    }
                }
            }

            // Chooses the bind state from ifCanChange, then changeStatus. ifCanChange 1 with
            // changeStatus 1 gives AUDIT, and with changeStatus 2 gives OK. ifCanChange 2 gives
            // FAIL. Any other ifCanChange gives CHANGE when agentShopCode is non-empty, else NOT.
            // For example, ifCanChange 0 with an empty code shows the bind button and the unbind
            // tip and sets NOT.
            private void showBindState(AccountDetailBean.Data data) {
                if (1 == data.getIfCanChange()) {
                    showTextNotClick(data);
                } else if (2 == data.getIfCanChange()) {
                    // The FAIL branch sets a red tip and leaves the bind button's visibility as it
                    // was.
                    mNotBindTv.setTextColor(Color.parseColor("#ff2c2c"));
                    mNotBindTv.setText(getString(R.string.bind_state_fail));
                    showAgentShop(data);
                    mStoreNameTextView.setText(R.string.me_change_shop);
                    mBindState = BIND_STATE_FAIL;
                } else {
                    showAgentShop(data);
                    if (!StringUtils.isEmpty(data.getAgentShopCode())) {
                        mStoreBindBtn.setVisibility(View.GONE);
                        mStoreNameTextView.setText(R.string.me_change_shop);
                        mNotBindTv.setText("");
                        mBindState = BIND_STATE_CHANGE;
                    } else {
                        mStoreBindBtn.setVisibility(View.VISIBLE);
                        mStoreBindBtn.setText(R.string.bind_store);
                        mStoreNameTextView.setText(R.string.bind_store);
                        mNotBindTv.setText(R.string.me_unbind);
                        mBindState = BIND_STATE_NOT;
                    }
                }
            }

            private void showTextNotClick(AccountDetailBean.Data data) {
                // With ifCanChange 1 and a changeStatus other than 1 or 2, no view changes and
                // mBindState keeps its earlier value.
                switch (data.getChangeStatus()) {
                    case 1:
                        mStoreBindBtn.setVisibility(View.GONE);
                        mNotBindTv.setTextColor(Color.parseColor("#ff8b0e"));
                        mNotBindTv.setText(getString(R.string.bind_state_ing));
                        showAgentShop(data);
                        mStoreNameTextView.setText(R.string.me_change_shop);
                        mBindState = BIND_STATE_AUDIT;
                        break;
                    case 2:
                        mStoreBindBtn.setVisibility(View.GONE);
                        mNotBindTv.setTextColor(Color.parseColor("#06cf69"));
                        mNotBindTv.setText(getString(R.string.bind_state_ok));
                        showAgentShop(data);
                        mStoreNameTextView.setText(R.string.me_change_shop);
                        mBindState = BIND_STATE_OK;
                        break;
                }
            }

            private void showAgentShop(AccountDetailBean.Data data) {
                // Shows the formatted shop name when there is one, else the no-store text.
                if (!StringUtils.isEmpty(data.getAgentShop())) {
                    mStoreBindTextView.setText(StringUtils.format(data.getAgentShop()));
                } else {
                    mStoreBindTextView.setText(getString(R.string.no_bind_store));
                }
            }
        }, client.getErrorListener());
    }

    /**
     * 点击绑定按钮跳转
     */
    public void bindClick() {
        // The result comes back under REQUESECODE, and an OK result reloads the page through
        // onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("radioCode", 0);
        intent.setClass(getActivity(), BindShopActivity.class);
        startActivityForResult(intent, REQUESECODE);
    }

    /**
     * 点击换公司按钮跳转
     */
    public void changeCompanyClick() {
        // Hands the current store code, change status and fail reason to ChangeCompanyActivity so
        // it can show the existing binding. An OK result reloads the page.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChangeCompanyActivity.class);
        intent.putExtra("storeId", data.getAgentShopCode());
        intent.putExtra("changeStatus", data.getChangeStatus());
        intent.putExtra("failReason", data.getFailReason());
        startActivityForResult(intent, REQUESECODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for the bind and change-store screens reload here.
        if (requestCode == REQUESECODE && resultCode == Activity.RESULT_OK) {
            initView();
        }
    }

    @OnClick(R.id.modifyPhoneTextView)
    public void changePhone() {
        // The tap does nothing until account details have loaded.
        if (data != null) {
            Intent intent = new Intent(getActivity(), OldMobileActivity.class);
            intent.putExtra("brokerId", data.getBrokerId());
            intent.putExtra("mobile", data.getMobile());
            L.d("lxn", "changePhone:" + data.getMobile());
            startActivity(intent);
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.modifyPwdTextView)
    public void pwdClick() {
        // With a stored user token the password screen opens; without a user or token the login
        // screen opens instead.
        UserBean.Data bean = UserHelper.getInstance(getActivity()).getUserBean();
        if (bean != null && !StringUtils.isEmpty(bean.getToken())) {
            ModifyPasswordActivity.startActivity(getActivity());
        } else {
            LoginRegisterActivity.startActivity(getActivity());
        }
    }

    /**
     * 更新版本
     */
    @OnClick(R.id.versionLayout)
    public void versionClick() {
        // When the install is current, a toast says so. Otherwise the store page for this package
        // opens through a market URI.
        if (isNewVersion) {
            Toast.makeText(getContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = Uri.parse("market://details?id=com.raldenia.doctor");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(it);
        }
    }

    /**
     * 关于了解本应用
     */
    @OnClick(R.id.aboutTextView)
    public void aboutClick() {
        // Opens the in-app web view with a fixed title and page address.
        WebViewActivity.startActivity(getActivity(),
                "了解本应用", "", "http://m.site.example/know?app=1");
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.reg_submit)
    public void submit() {
        // On auto test runs the confirmation never shows, so no logout happens.
        if (!SysUtils.isAutoTester(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.app_menu_surelogout);
            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish only schedules the activity to close, so getActivity and getContext
                    // still return it for the push and logout calls that follow in this callback.
                    // Push is registered again with the account "*", and both outcomes are only
                    // logged.
                    dialog.dismiss();
                    getActivity().finish();
                    XGPushManager.registerPush(getContext(), "*", new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object o, int i) {
                            L.d("Tpush", "onsccess");
                        }

                        @Override
                        public void onFail(Object o, int i, String s) {
                            L.d("Tpush", "Fail");
                        }
                    });
                    UserHelper.logout(getActivity());
                }
            });
            builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @OnClick(R.id.bindStoreLayout)
    public void changeCompany() {
        // NOT opens the bind screen. AUDIT and OK show the same toast and open nothing. FAIL and
        // CHANGE open the change-store screen. Any other value does nothing.
        switch (mBindState) {
            case BIND_STATE_NOT:
                // 点击绑定
                bindClick();
                break;
            case BIND_STATE_AUDIT:
                Toast.makeText(getActivity(), R.string.toust_bind_store, Toast.LENGTH_LONG).show();
                break;
            case BIND_STATE_OK:
                Toast.makeText(getActivity(), R.string.toust_bind_store, Toast.LENGTH_LONG).show();
                break;
            case BIND_STATE_FAIL:
                // 点击换门店
                changeCompanyClick();
                break;
            case BIND_STATE_CHANGE:
                // 点击换门店
                changeCompanyClick();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbinds the injected views. Responses that arrive after this point find the view
        // fields null and leave the views alone.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        initView();
        updateVersion();
        // The spinner is cleared as soon as initView and updateVersion return, not when the
        // response arrives.
        mMeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true only for the message action, so other menu items are reported as not
        // handled.
        if (menuItem.getItemId() == R.id.action_message) {
            MessageListActivity.startActivity(getActivity());
            return true;
        }
        return false;
    }

    @OnClick(R.id.infoLayout)
    public void onMyInfoLayoutClick() {
        if (data != null) {
            MyInfoActivity.startActivity(getContext(), data);
        }
    }

    /**
     * 点击主营区域
     */
    @OnClick(R.id.mainAreaLayout)
    public void onMainAreaLayoutClick() {
        // While the state is NOT, the main area screen stays closed and a bind-first toast shows.
        // Any other state passes data to MainAreaActivity under REQ_MAIN_AREA.
        if (mBindState == BIND_STATE_NOT) {
            Toast.makeText(getActivity(), R.string.first_bind_store, Toast.LENGTH_SHORT).show();
        } else {
            MainAreaActivity.startActivity(this, data, REQ_MAIN_AREA);
        }
    }
}
