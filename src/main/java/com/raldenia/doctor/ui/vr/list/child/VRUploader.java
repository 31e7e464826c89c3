/*
 * Uploads one locally stored VR tour scene by scene, then its cover, and marks the local record as
 * uploaded. uploadVRBeans loads the record, restores a saved group id and parses the scene list.
 * uploadVRBean asks the server for a key and token for the first scene, saves the returned group
 * id as a breakpoint, puts the scene image to Qiniu and calls itself with the rest of the list. An
 * empty list leads to uploadCover or onUploadSuccess. A static flag blocks a second upload while
 * one runs; the success path and the failure handlers clear it.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.error.VolleyError;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.UploadVRApi;
import com.raldenia.doctor.api.VRCoverUploadApi;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.PanoUrlBean;
import com.raldenia.doctor.bean.UploadBreakpointEntity;
import com.raldenia.doctor.bean.UploadBreakpointEntityDao;
import com.raldenia.doctor.bean.UploadVRBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VRUploader {
    private final Context context;
    private final VRListLocalPresenter presenter;

    public VRUploader(Context context, VRListLocalPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Static, so one flag covers every VRUploader instance; uploadVRBeans refuses to start while
     * it is true.
     */
    private static boolean uploading = false;
    /**
     * The Qiniu upload host (host:port), from the setting qiniu_up_host; empty lets the SDK look up
     * the bucket's zone itself.
     */
    public static String upHost;
    /**
     * Server group id of the tour, where 0 means none yet. It is sent with each later scene and
     * with the cover, and is reset to 0 after success or after a failed image put.
     */
    private int groupId;
    private HouseResourceBean houseResourceBean;

    private void messageAndFinish(int resId) {
        messageAndFinish(context.getString(resId));
    }

    /**
     * Clears the busy flag before showing the toast; the progress view is left as it is.
     */
    private void messageAndFinish(String message) {
        uploading = false;
        UIHelper.ToastMessage(context, message);
    }

    public void uploadVRBeans(VRInfoBean bean) {
        if (uploading) {
            UIHelper.ToastMessage(context, R.string.already_exists_upload_task);
            return;
        }
        uploading = true;
        houseResourceBean = presenter.getNoteDao().load(bean.id);
        if (houseResourceBean == null) {
            messageAndFinish(R.string.cannot_find_local_data);
            return;
        }
        // A breakpoint row keyed by the record id holds the group id from an earlier attempt, so
        // resumed scenes join that same group.
        UploadBreakpointEntity uploadBreakpointEntity = getUploadBreakpointEntityDao().load(houseResourceBean.getId());
        if (uploadBreakpointEntity != null) {
            groupId = StringUtils.toInt(uploadBreakpointEntity.getGroupId());
        }
        if (TextUtils.isEmpty(houseResourceBean.getVrTourUrl())) {
            messageAndFinish(R.string.upload_vr_null_picture_tip);
            return;
        }
        String jsonString = houseResourceBean.getVrTourUrl();
        try {
            // Keeps only the text from the first '[' to the first ']'. If either is missing,
            // substring throws, and the catch below ends the attempt.
            jsonString = jsonString.substring(jsonString.indexOf("["), jsonString.indexOf("]") + 1);
            List<PanoUrlBean> dataList = JSON.parseArray(jsonString, PanoUrlBean.class);
            L.d("xclVRListFragment", dataList.toString());
            // uploadVRBean removes finished scenes from the list it is given, so it needs a
            // mutable ArrayList; any other list type is copied into one.
            uploadVRBean((dataList instanceof ArrayList) ? (ArrayList<PanoUrlBean>) dataList : new ArrayList<>(dataList));
        } catch (Exception e) {
            L.e(e);
            messageAndFinish(context.getString(R.string.upload_error_x, e.getMessage()));
        }
    }

    private UploadBreakpointEntityDao getUploadBreakpointEntityDao() {
        return ((MainApp) context.getApplicationContext()).getDaoSession().getUploadBreakpointEntityDao();
    }

    /**
     * The group id is written into the record before being reset to 0, and the breakpoint row is
     * deleted because nothing is left to resume.
     */
    private void onUploadSuccess() {
        houseResourceBean.setGroupId(groupId);
        houseResourceBean.setIsUpload(1);
        presenter.getNoteDao().update(houseResourceBean);
        groupId = 0;
        presenter.getView().hideProgress();
        uploading = false;
        presenter.doQueryData();
        getUploadBreakpointEntityDao().deleteByKey(houseResourceBean.getId());
        presenter.getView().showAndRefreshTab(VRListMainLayoutHelper.DataAttr.ONLINE);
        UIHelper.alert(context, context.getString(R.string.upload_success_message));
    }

    /**
     * Returns true only when a cover path is set, the file exists and its request was sent;
     * onUploadSuccess then runs from that response. False means the caller must finish by itself.
     */
    private boolean uploadCover() {
        String vrCoverImage = houseResourceBean.getVrCoverImage();
        if (!TextUtils.isEmpty(vrCoverImage)) {
            File file = new File(vrCoverImage);
            if (file.exists()) {
                VRCoverUploadApi api = new VRCoverUploadApi();
                api.groupId = groupId;
                api.file = file;
                HttpClient.newInstance(context).request(api, new BeanRequest.SuccessListener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean response) {
                                onUploadSuccess();
                            }
                        },
                        new HttpClient.DefaultErrorListener(context) {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                super.onErrorResponse(error);
                                presenter.getView().hideProgress();
                                // The record stays not uploaded and any breakpoint row stays, so a
                                // later retry reuses the same group id.
                                uploading = false;
                            }
                        });
                return true;
            }
        }
        return false;
    }

    private void uploadVRBean(final ArrayList<PanoUrlBean> dataList) {
        // Base case of the recursion: no scenes are left, which includes a tour whose list parsed
        // as empty.
        if (dataList == null || dataList.size() < 1) {
            if (!uploadCover()) {
                onUploadSuccess();
            }
            return;
        }
        final PanoUrlBean urlBean = dataList.get(0);
        final UploadVRApi api = new UploadVRApi(houseResourceBean);
        api.setScenesName(urlBean.getName());
        UserBean.Data userBean = UserHelper.getInstance(context).getUserBean();
        if (null == userBean || TextUtils.isEmpty(userBean.getAppUploadToken())
                ) {
            messageAndFinish(" 请重新登录，获取上传地址");
            return;
        }
        api.setUploadUrl(userBean.getAppUploadToken());
        if (groupId != 0) {
            api.setGroupId(groupId);
        }
        presenter.getView().showProgress();
        if (TextUtils.isEmpty(api.getDeviceid())) {
            api.setDeviceid("sti");
        }
        // Qiniu settings: 8 s to connect, 50 s to wait for a response, one retry. Files over 2 *
        // 1024 * 1024 = 2,097,152 bytes are sent in chunks of 512 * 1024 = 524,288 bytes, so a
        // 5,242,880-byte image goes up as 10 chunks.
        Configuration.Builder builder = new Configuration.Builder()
                .connectTimeout(8)
                .responseTimeout(50)
                .retryMax(1)
                .putThreshhold(2 * 1024 * 1024)
                .chunkSize(512 * 1024);
        if (!TextUtils.isEmpty(upHost)) {
            builder.zone(new FixedZone(new String[]{upHost}));
        }
        Configuration config = builder.build();

        final UploadManager uploadManager = new UploadManager(config);
        HttpClient.newInstance(context).request(
                api, new BeanRequest.SuccessListener<UploadVRBean>() {
                    @Override
                    public void onResponse(UploadVRBean response) {
                        // A restored or earlier group id is kept, and only a 0 is replaced by the
                        // response's id. For example, with groupId 0 and a returned id of 42,
                        // groupId becomes 42, a breakpoint row stores "42", and later scenes send
                        // 42.
                        groupId = (groupId == 0) ? response.getGroupid() : groupId;
                        if (groupId != 0) {
                            UploadBreakpointEntity uploadBreakpointEntity = new UploadBreakpointEntity();
                            uploadBreakpointEntity.setId(houseResourceBean.getId());
                            uploadBreakpointEntity.setGroupId(String.valueOf(groupId));
                            getUploadBreakpointEntityDao().insertOrReplace(uploadBreakpointEntity);
                        }
                        uploadImage(response);
                    }

                    private void uploadImage(UploadVRBean response) {
                        File uploadData = new File(urlBean.getImg_url().replace("file://", "") + "/out_pant.jpg");
                        L.d("xcl7NiuBean", "fileurl:" + uploadData.getAbsolutePath());
                        uploadManager.put(uploadData, response.getKey(), response.getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                L.d("xcl7NiuBeanRe:", key + ": " + info + ": " + res);
                                        // A null ResponseInfo is treated like success and moves on
                                        // to the next scene.
                                        if (info != null && !info.isOK()) {
                                            presenter.getView().hideProgress();
                                            uploading = false;
                                            UIHelper.DialogMessage(null, context.getString(R.string.upload_vr_pic_error_x, info.error), context);
                                            groupId = 0;
                                        } else {//图片上传后，继续上传下一个
                                            // Drops the scene just sent and recurses, so each
                                            // scene starts only after the previous put completed.
                                            // With three scenes, the calls see lists of size 3, 2,
                                            // 1 and finally 0.
                                            dataList.remove(0);
                                            uploadVRBean(dataList);
                                        }
                                    }
                                }, null);
                    }
                },
                new HttpClient.DefaultErrorListener(context) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        presenter.getView().hideProgress();
                        uploading = false;
                    }
                });
    }
}
