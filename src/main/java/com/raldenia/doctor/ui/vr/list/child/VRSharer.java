/*
 * Shows a dialog of five share buttons and, when one is tapped, shares the VR item held in the
 * bean to the matching platform through the Umeng ShareAction API, then closes the dialog.
 * showShareDialog builds the dialog and wires every button to one click listener. That listener
 * calls share with the chosen platform and with a result listener that only writes success,
 * failure or cancel to the log.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.VRInfoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VRSharer {
    /**
     * Used both to inflate the dialog and, in share, cast to Activity, so it must be an Activity
     * or sharing throws ClassCastException.
     */
    private final Context context;
    private final VRInfoBean bean;

    public VRSharer(Context context, VRInfoBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void showShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.share_dialog_layout, null);
        // One listener instance is passed for all five platforms; its callbacks only log and leave
        // the UI unchanged.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                L.i("xcl", platform + " 分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                L.i("xcl", platform + " 分享失败啦:" + (null == t ? "" : t.toString()));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                L.i("xcl", platform + " 分享取消了");
            }
        };
        View.OnClickListener shareClicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wechat_tv:
                        share(umShareListener, SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.wechat_circle_tv:
                        share(umShareListener, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.qq_tv:
                        share(umShareListener, SHARE_MEDIA.QQ);
                        break;
                    case R.id.qzone_tv:
                        share(umShareListener, SHARE_MEDIA.QZONE);
                        break;
                    case R.id.sina_tv:
                        share(umShareListener, SHARE_MEDIA.SINA);
                        break;
                }
                // Runs after every click, whichever id matched, so the dialog closes without
                // waiting for the share listener to report.
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.wechat_tv).setOnClickListener(shareClicker);
        view.findViewById(R.id.wechat_circle_tv).setOnClickListener(shareClicker);
        view.findViewById(R.id.qq_tv).setOnClickListener(shareClicker);
        view.findViewById(R.id.qzone_tv).setOnClickListener(shareClicker);
        view.findViewById(R.id.sina_tv).setOnClickListener(shareClicker);

        dialog.setView(view);
        dialog.show();
    }

    private void share(UMShareListener umShareListener, SHARE_MEDIA media) {
        // The title, target link and image come from the bean; the text is a single space, not an
        // empty string.
        UMImage image = new UMImage(context, bean.image);
        new ShareAction((Activity) context).setPlatform(media).
                setCallback(umShareListener).
                withTitle(bean.vrShareName).withText(" ").
                withTargetUrl(bean.vrUrl).
                withMedia(image)
                .share();
    }

}
