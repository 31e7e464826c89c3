/*
 * Loads the current user's locally saved VR house records for one house type, merging server
 * review results into the local database first. doQueryData fetches review statuses. On success it
 * applies them in a transaction and then calls loadLocalData; on error it calls loadLocalData
 * directly. loadLocalData builds a greenDAO query from house type, user, status filter and
 * keyword, maps the rows to VRInfoBean and hands them to the view. updateStatus and setKeyword
 * store a filter and reload, and onButtonClick runs the row actions.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.VRReviewStatusListApi;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.bean.PanoUrlBean;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.bean.VRReviewStatusBean;
import com.raldenia.doctor.helper.PanoUrlParseHelper;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.resource.PanoViewWatchActivity;
import com.raldenia.doctor.ui.resource.TakePhotosActivity;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class VRListLocalPresenter extends VRListPresenter {
    /**
     * Holds a menu string resource id; any id other than the two handled in loadLocalData,
     * including the initial 0, means no status filter.
     */
    private int status;
    /**
     * Null or empty means no keyword filter.
     */
    private String keyword;
    /**
     * Read once here, so a user bean must already be present when the presenter is built.
     */
    private final String userId;

    VRListLocalPresenter(Context context, VRListChildView view, VRListMainLayoutHelper.HouseAttr houseAttr) {
        super(context, view, houseAttr);
        userId = UserHelper.getInstance(context).getUserBean().getUserId();
    }

    public HouseResourceBeanDao getNoteDao() {
        // Casts the application context to MainApp for its DAO session; the DAO is fetched again
        // on each call.
        return ((MainApp) context.getApplicationContext()).getDaoSession().getHouseResourceBeanDao();
    }

    @Override
    void doQueryData() {
        VRReviewStatusListApi api = new VRReviewStatusListApi();
        api.setVrHouseType(houseAttr.getValue());
        HttpClient.newInstance(context).request(api, new BeanRequest.SuccessListener<DoctorListBean<VRReviewStatusBean>>() {
            @Override
            public void onResponse(DoctorListBean<VRReviewStatusBean> response) {
                updateReviewStatus(response.getDataList());
            }
        }, new HttpClient.DefaultErrorListener(context) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the local rows still show, just without fresh review
                // results.
                loadLocalData();
            }
        });
    }

    private void updateReviewStatus(List<VRReviewStatusBean> beans) {
        // A null or empty list skips all database work and only reloads.
        if (beans != null && !beans.isEmpty()) {
            SQLiteDatabase db = getNoteDao().getDatabase();
            // All updates share one transaction. An exception skips setTransactionSuccessful, so
            // every change rolls back; it is logged, and the list still reloads.
            db.beginTransaction();
            try {
                for(VRReviewStatusBean bean : beans) {
                    // Expects at most one local row per server groupId.
                    HouseResourceBean houseResourceBean = getNoteDao().queryBuilder().
                            where(HouseResourceBeanDao.Properties.GroupId.eq(bean.groupId)).unique();
                    // 本地数据不存在时跳过，避免空指针异常
                    if (houseResourceBean == null) {
                        L.e("更新审核信息时本地数据不存在, groupId=" + bean.groupId + " message=" + bean.audit_message);
                        continue;
                    }

                    // Any status other than 1 counts as a rejection, so the row then shows as not
                    // approved, with its reason viewable.
                    if (bean.auditStatus == 1) {
                        // 1代表审核通过, 删除数据库中记录
                        getNoteDao().delete(houseResourceBean);
                    } else {
                        // 审核不通过
                        houseResourceBean.setIsReview(1);
                        houseResourceBean.setNotPassReason(bean.audit_message);
                        getNoteDao().update(houseResourceBean);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
            }
            // Reloads whether the transaction committed or rolled back.
            loadLocalData();
        } else {
            loadLocalData();
        }
    }

    void loadLocalData() {
        // Every later where call is ANDed onto this house-type and user filter.
        final QueryBuilder<HouseResourceBean> queryBuilder = getNoteDao().queryBuilder().
                where(HouseResourceBeanDao.Properties.VrHouseType.eq(houseAttr.getValue())).
                where(HouseResourceBeanDao.Properties.UserId.eq(userId));

        // Not approved means uploaded and reviewed; not uploaded means isUpload 0; any other
        // status applies no extra filter.
        switch (status) {
            case R.string.status_no_approved:// 未审核
                queryBuilder.where(HouseResourceBeanDao.Properties.IsUpload.eq(1),
                        HouseResourceBeanDao.Properties.IsReview.eq(1));
                break;

            case R.string.status_not_upload:// 待上传
                queryBuilder.where(HouseResourceBeanDao.Properties.IsUpload.eq(0));
                break;

            default:
                // nothing to do
                break;
        }

        if (!TextUtils.isEmpty(keyword)) {
            // For example, keyword "park" becomes "%park%", matching rows whose name, house type
            // name or address contains it; the OR group is ANDed with the filters above.
            String kw = "%" + keyword + "%";
            queryBuilder.whereOr(HouseResourceBeanDao.Properties.VrHouseName.like(kw),
                    HouseResourceBeanDao.Properties.HouseTypeName.like(kw),
                    HouseResourceBeanDao.Properties.ProjectAddress.like(kw));
        }
        // Not-uploaded rows (isUpload 0) come first, and within each group the highest id comes
        // first.
        queryBuilder
                .orderAsc(HouseResourceBeanDao.Properties.IsUpload)
                .orderDesc(HouseResourceBeanDao.Properties.Id);
        List<HouseResourceBean> list = queryBuilder.list();

        List<VRInfoBean> beans = new ArrayList<>(list.size());
        for (HouseResourceBean houseResourceBean : list) {

            // 已上传且尚无审核结果的记录不显示
            if (houseResourceBean.getIsUpload() == 1 && houseResourceBean.getIsReview() == 0) {
                continue;
            }

            final VRInfoBean bean = new VRInfoBean();
            bean.id = houseResourceBean.getId();
            if (houseResourceBean.getIsUpload() == 0) {
                // A draft is "not uploaded" only if isCompleted passes, otherwise "incomplete". An
                // uploaded row reaching here has isReview set, so it is marked not approved.
                bean.statusResId = isCompleted(houseResourceBean) ? R.string.status_not_upload : R.string.incomplete;
            } else {
                bean.statusResId = R.string.status_no_approved;
            }

            bean.houseAttr = houseAttr;
            bean.dataAttr = VRListMainLayoutHelper.DataAttr.LOCAL;
            bean.image = houseResourceBean.getVrCoverImage();
            bean.vrUrl = houseResourceBean.getVrTourUrl();
            // Region, building and room go through StringUtils.trimNull, while project name and
            // community are concatenated as returned. House types other than these three leave
            // title unset.
            switch (houseAttr) {
                case NEW_HOUSE:
                    bean.title = StringUtils.trimNull(houseResourceBean.getVrHouseRegion()) + houseResourceBean.getProjectName() +
                            StringUtils.trimNull(houseResourceBean.getHouseTypeName());
                    break;
                case SECOND_HAND_HOUSE:
                case RENTAL_HOUSE:
                    bean.title = StringUtils.trimNull(houseResourceBean.getVrHouseRegion()) +
                            houseResourceBean.getCommunity() +
                            StringUtils.trimNull(houseResourceBean.getVrHouseBuiding()) +
                            StringUtils.trimNull(houseResourceBean.getVrRoomNumber());
                    break;
            }
            beans.add(bean);
        }

        view.setData(beans);
    }

    private boolean isCompleted(HouseResourceBean bean) {
        // Complete requires a non-empty tour URL that parses to a non-null list in which every
        // entry has an image URL. For example, three panoramas with one missing image gives false,
        // while a parsed empty list gives true.
        boolean status = false;
        if (!TextUtils.isEmpty(bean.getVrTourUrl())) {
            List<PanoUrlBean> beanList = PanoUrlParseHelper.vrJson2Bean(bean.getVrTourUrl());
            if (beanList != null) {
                status = true;
                for (PanoUrlBean panoUrlBean : beanList) {
                    if (TextUtils.isEmpty(panoUrlBean.getImg_url())) {
                        status = false;
                        break;
                    }
                }
            }
        }
        return status;
    }

    void updateStatus(int resId) {
        // Receives the menu id from onMenuChanged and reloads at once with the new filter.
        this.status = resId;
        loadLocalData();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadLocalData();
    }

    @Override
    public void onButtonClick(int resId, VRInfoBean bean) {
        // Actions are chosen by the resource id of the button text; the base class handles the
        // click first.
        super.onButtonClick(resId, bean);
        switch (resId) {
            case R.string.upload:
                new VRUploader(context, this).uploadVRBeans(bean);
                break;

            case R.string.check_reason:
                showNotApprovedDialog(bean.id);
                break;

            case R.string.look:
                // 图片不完整时不进入查看
                if (bean.statusResId == R.string.incomplete) {
                    // Incomplete rows are blocked. Otherwise a tour URL is required, and the full
                    // record is loaded by id for the viewer.
                    UIHelper.ToastMessage(context, R.string.look_vr_incomplete_picture_tip);
                } else if (!TextUtils.isEmpty(bean.vrUrl)) {
                    HouseResourceBean hbean = getNoteDao().load(bean.id);
                    PanoViewWatchActivity.startThisActivity((Activity) context, hbean);
                } else {
                    UIHelper.ToastMessage(context, R.string.look_vr_null_picture_tip);
                }
                break;

            case R.string.delete:
                showDeleteVRDialog(bean.id);
                break;

            case R.string.re_take_photos:
                // A vrStatus of 1 allows retaking photos; any other value shows the contact dialog
                // instead.
                if (UserHelper.getInstance(context).getUserBean().getVrStatus() == 1) {
                    TakePhotosActivity.startActivity(context, bean.id);
                } else {
                    showNoPermissionDialog();
                }
                break;
        }
    }

    private void showNoPermissionDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View layout = View.inflate(context, R.layout.dialog_layout, null);
        ((TextView) layout.findViewById(R.id.dialog_message_tv)).setText(R.string.no_permission_tip);
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView sureTv = (TextView) layout.findViewById(R.id.dialog_sure);
        sureTv.setText(R.string.call_server);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The number comes from string resources.
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(context.getString(R.string.server_phone))));
            }
        });
        dialog.setView(layout);
        dialog.show();
    }

    private void showNotApprovedDialog(long id) {
        // Assumes the row still exists for this id; load returns no row otherwise.
        HouseResourceBean bean = getNoteDao().load(id);
        UIHelper.DialogMessage(context.getString(R.string.check_reason), bean.getNotPassReason(), context);
    }

    private void showDeleteVRDialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View v = View.inflate(context, R.layout.dialog_layout, null);
        ((TextView) v.findViewById(R.id.dialog_message_tv)).setText(R.string.localvr_delete_tip);
        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletes by id in SQL, then reloads so the row leaves the list.
                DeleteQuery<HouseResourceBean> deleteQury = getNoteDao().queryBuilder().
                        where(HouseResourceBeanDao.Properties.Id.eq(id)).
                        buildDelete();
                deleteQury.executeDeleteWithoutDetachingEntities();
                loadLocalData();
            }
        });
        dialog.setView(v);
        dialog.show();
    }
}
