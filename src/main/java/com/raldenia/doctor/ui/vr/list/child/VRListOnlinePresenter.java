/*
 * Presents online VR items: it turns server beans into list rows, maps status codes to and from
 * label string ids, and handles row button taps. The base class handles the taps it knows first;
 * the rest open viewers, detail or edit pages, or dialogs, or send a request. Each request that
 * changes an item (removing a favorite, moving it, submitting it for review) shows the server
 * message and then calls doQueryData, which asks the view to reload through setData.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.CollectVrApi;
import com.raldenia.doctor.api.VRMoveApi;
import com.raldenia.doctor.api.VRSubmitReviewApi;
import com.raldenia.doctor.bean.OnlineVRBean;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.ui.resource.PanoViewOnlineActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoWatchActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoWatchNewActivity;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class VRListOnlinePresenter extends VRListPresenter {

    /**
     * Tab kind copied onto every converted row.
     */
    private final VRListMainLayoutHelper.DataAttr dataAttr;

    public VRListOnlinePresenter(Context context, VRListChildView view,
        VRListMainLayoutHelper.HouseAttr houseAttr, VRListMainLayoutHelper.DataAttr dataAttr) {
        super(context, view, houseAttr);
        this.dataAttr = dataAttr;
    }

    @Override
    void doQueryData() {
        view.setData(null);
    }

    /**
     * Never returns null: a null input gives an empty list, and each bean becomes one row with its
     * status label resolved and both attributes attached.
     */
    List<VRInfoBean> convertBeanList(List<OnlineVRBean> list) {
        List<VRInfoBean> results = new ArrayList<>();
        if (list != null) {
            for (OnlineVRBean bean : list) {
                VRInfoBean infoBean = new VRInfoBean();
                infoBean.id = bean.getVrGroupId();
                infoBean.statusResId = convertStatus(bean);
                infoBean.houseAttr = houseAttr;
                infoBean.dataAttr = dataAttr;
                infoBean.image = bean.getVrBuildingPicUrl();
                infoBean.title = bean.getVrBuildingName();
                infoBean.date = bean.getCreateTime();
                // canEdit is true only when the server flag equals 0; any other value leads the
                // set action to the alert.
                infoBean.canEdit = bean.getIfCanEdit() == 0;
                infoBean.vrEditUrl = bean.getEditTourUrl();
                infoBean.vrUrl = bean.getVrTourUrl();
                infoBean.projectId = bean.getVrProjectId();
                infoBean.vrShareName = bean.getVrShareName();
                results.add(infoBean);
            }
        }
        return results;
    }

    /**
     * Maps server status codes to label ids: 1 approved, 2 in review, 4 depends on the house type,
     * anything else not posted. Example: code 4 on a rental house gives status_rental_out_item;
     * with any other house type it gives 0.
     */
    private int convertStatus(OnlineVRBean bean) {
        switch (bean.getVrHouseStatus()) {
            case 1:
                return R.string.status_review_ok;

            case 2:
                return R.string.status_in_review;

            case 4:
                switch (houseAttr) {
                    case NEW_HOUSE:
                        return R.string.status_offline_item;

                    case SECOND_HAND_HOUSE:
                        return R.string.status_sold_out_item;

                    case RENTAL_HOUSE:
                        return R.string.status_rental_out_item;

                    default:
                        return 0;
                }
            default:
                return R.string.status_not_post;
        }
    }

    /**
     * Reverse mapping for menu labels: approved and online both give 1, not posted gives 0, in
     * review gives 2, the three off-market labels give 4, and any other id gives 5.
     */
    int convertToApiStatus(int textResId) {
        switch (textResId) {
            case R.string.status_review_ok:
            case R.string.status_online_item:
                return 1;

            case R.string.status_not_post:
                return 0;

            case R.string.status_in_review:
                return 2;

            case R.string.status_offline_item:
            case R.string.status_rental_out_item:
            case R.string.status_sold_out_item:
                return 4;

            default:
                return 5;
        }
    }

    @Override
    public void onButtonClick(int buttonIdResId, final VRInfoBean bean) {
        // The base class handles the edit and continue-photo ids first; none of the cases below
        // match them.
        super.onButtonClick(buttonIdResId, bean);
        switch (buttonIdResId) {

            case R.string.look:
                // An empty viewing url makes the tap do nothing.
                if (!TextUtils.isEmpty(bean.vrUrl)) {
                    PanoViewOnlineActivity.startThisActivity(context, bean.vrUrl);
                }
                break;

            case R.string.resource_info:
                // New houses open a different detail page from other house types; both are keyed
                // by the row id.
                if (houseAttr == VRListMainLayoutHelper.HouseAttr.NEW_HOUSE) {
                    ResourceInfoWatchNewActivity.startThisActivity(context, bean.id);
                } else {
                    ResourceInfoWatchActivity.startThisActivity(context, bean.id);
                }
                break;

            case R.string.set:
                // Editable rows open the viewer on the edit url with the extra argument 1; others
                // get the cannot-edit alert.
                if (bean.canEdit) {
                    PanoViewOnlineActivity.startThisActivity(context, bean.vrEditUrl, 1);
                }else{
                    UIHelper.alert(context, context.getString(R.string.cannot_setting_tip));
                }
                break;

            case R.string.remove_favorite:
                removeFavorite(bean);
                break;

            case R.string.submit_review:
                submitReview(bean);
                break;
            case R.string.share:
                new VRSharer(context, bean).showShareDialog();
                break;
            // Sold-out and rented-out moves send status 0 and the two restore actions send 1, each
            // with the row's group id and house type.
            case R.string.move_to_soldout:
            case R.string.move_to_rentalout:
                moveVRApi(bean.id, 0);
                break;
            case R.string.restore_in_rental:
            case R.string.restore_in_sale:
                moveVRApi(bean.id, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the row's group and project ids with store status 1; the group id is cast to int for
     * this request.
     */
    private void removeFavorite(VRInfoBean bean) {
        CollectVrApi api = new CollectVrApi();
        api.setGroupId((int) bean.id);
        api.setStoreStatus(1);
        api.setProjectId(bean.projectId);

        HttpClient client = HttpClient.newInstance(context);
        // On success the server message is shown and the list reloads.
        client.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                UIHelper.ToastMessage(context, response.getMessage());
                doQueryData();
            }
        });
    }

    private void moveVRApi(long groupId, int status) {
        VRMoveApi api = new VRMoveApi();
        api.setGroupId(groupId);
        api.setHouseType(houseAttr.getValue());
        api.setMoveStatus(status);
        HttpClient client = HttpClient.newInstance(context);
        client.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                UIHelper.ToastMessage(context, response.getMessage());
                doQueryData();
            }
        });
    }

    /**
     * Asks first. The neutral button goes to the set action, which opens the editor or shows the
     * cannot-edit alert. The positive button submits the group id for review and reloads on
     * success.
     */
    private void submitReview(final VRInfoBean bean) {
        new AlertDialog.Builder(context)
            .setMessage(R.string.submit_review_confirm_message)
            .setNeutralButton(R.string.continue_setup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 设置，不提交审核
                    dialog.dismiss();
                    onButtonClick(R.string.set, bean);
                }
            })
            .setPositiveButton(R.string.submit_review, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 提交审核
                    dialog.dismiss();
                    VRSubmitReviewApi api = new VRSubmitReviewApi();
                    api.setGroupId(bean.id);
                    HttpClient client = HttpClient.newInstance(context);
                    client.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            UIHelper.ToastMessage(context, response.getMessage());
                            doQueryData();
                        }
                    });
                }
            })
            .show();
    }
}
