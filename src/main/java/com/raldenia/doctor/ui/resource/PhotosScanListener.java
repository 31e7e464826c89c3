/*
 * Reacts to ScanManager's scan callbacks for TakePhotosActivity by updating a status panel,
 * showing toasts and switching the activity's scan flag. Start and init show the panel, and scan
 * and stitch mark their status labels. Finish marks the last label, hides the panel and opens the
 * pano view with a URL built from the target and name. UI changes are posted through the status
 * layout so they run on the main thread. setTarget, setName, setDataList and setTakeWhat must be
 * called before the scan finishes, because handle_scan_finish reads them.
 */
package com.raldenia.doctor.ui.resource;

import android.net.wifi.ScanResult;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenia.common.utils.L;
import com.raldenia.doctor.bean.PanoUrlBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.WifiSwitcher;
import com.belronia.sdk.ipano2.manager.ScanManager;
import com.belronia.sdk.ipano2.utils.PanoUrlUtils;

import java.util.List;

/**
 * 扫描拍照的回调实现类
 */
public class PhotosScanListener implements ScanManager.ScanListener {
    private TakePhotosActivity mContext;
    private TextView scanStatusTv;
    private TextView stickStatusTv;
    private TextView getpictureStatusTv;
    private FrameLayout mStatusLayout;
    private WifiSwitcher wifiSwitcher;

    //传递参数
    private int mTakeWhat;
    private String mTarget;
    private String mName;
    private List<PanoUrlBean> mDataList;
    //-----------end-----------------


    public PhotosScanListener(TakePhotosActivity context, TextView scanStatusTv, TextView stickStatusTv,
                              TextView getpictureStatusTv, FrameLayout statusLayout, WifiSwitcher wifiSwitcher) {
        this.mContext = context;
        this.scanStatusTv = scanStatusTv;
        this.stickStatusTv = stickStatusTv;
        this.getpictureStatusTv = getpictureStatusTv;
        this.mStatusLayout = statusLayout;
        this.wifiSwitcher = wifiSwitcher;
    }

    /** 拍照的类型
     * @param takeWhat
     */
    public void setTakeWhat(int takeWhat) {
        this.mTakeWhat = takeWhat;
    }

    public void setTarget(String mTarget) {
        this.mTarget = mTarget;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setDataList(List<PanoUrlBean> dataList) {
        this.mDataList = dataList;
    }
//--------------override-------------------

    @Override
    public void handle_scan_finish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getpictureStatusTv.setSelected(true);
                mStatusLayout.setVisibility(View.GONE);
                // The URL comes from mTarget, mName and the screen's density dpi, so the setters
                // must have run before this runnable executes.
                mContext.go2PanoActivity(PanoUrlUtils.getPanoSingleUrl(mTarget, mName, UIHelper.getDensityDpi(mContext)), mName, mDataList, mTakeWhat);
            }
        });
        // The flag is cleared at once on the calling thread, while the label and panel changes run
        // later on the UI thread.
        mContext.isScan = false;
        L.i("xcl", "suteng:finish");
    }

    private void runOnUiThread(Runnable run) {
        // View.post queues the runnable on the main thread's message queue, so the callbacks
        // themselves may run on a worker thread.
        mStatusLayout.post(run);
    }

    @Override
    public void handle_scan_init() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatusLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void handle_stitch_ok() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stickStatusTv.setSelected(true);
            }
        });

        Log.d("xcl", "------stitch_ok");
    }

    @Override
    public void handle_start_ok() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatusLayout.setVisibility(View.VISIBLE);
            }
        });

        // setScan(true) runs right away, ahead of the posted panel change.
        mContext.setScan(true);
        Log.d("xcl", "------start_ok");
    }

    @Override
    public void handle_scan_ok() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanStatusTv.setSelected(true);
            }
        });

        Log.d("xcl", "------scan_ok");
    }

    @Override
    public void handle_filter_wifilist(List<ScanResult> result) {

    }

    @Override
    public void handle_wifi_open(int type) {
        // Codes without a case, such as 0 or 1, show nothing; these toasts are made on the calling
        // thread.
        switch (type) {
            case 2:
                Toast.makeText(mContext, "扫描超时,请重试", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(mContext, "连接设备wifi", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(mContext, "连接设备wifi完成", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(mContext, "连接超时,请手动连接", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void handle_wifi_password_set(String wifiName) {

    }

    @Override
    public void handle_wifi_connectSuccess(String ssid) {
        Toast.makeText(mContext, "已连接上" + ssid, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param type 0 wifi未打开
     *             1 未扫描到设备
     *             2 连接失败
     *             3 扫描失败
     */
    @Override
    public void handle_wifi_error(int type) {
        switch (type) {
            case 0:
                Toast.makeText(mContext, "开启wifi失败,请允许相关权限", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(mContext, "未扫描到设备", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(mContext, "扫描失败,请开启定位权限", Toast.LENGTH_SHORT).show();
                break;

        }
        // Wifi is restored after every error code, listed or not; only a failed restore gives
        // feedback, as an alert posted to the UI thread.
        wifiSwitcher.restoreWifi(new WifiSwitcher.OnWifiSwitchListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(final String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.alertToWifi(mContext, err);
                    }
                });
            }
        });
    }

    @Override
    public void handleFailed(int type) {
        String msg = "连接失败,若多次连接失败请重启设备后再试";
        // msg starts as the connection message, so an unlisted code such as 7 shows that text, the
        // same as code 0.
        switch (type) {
            case 0:
                msg = "连接失败,若多次连接失败请重启设备后再试";
                break;
            case 1:
                msg = "扫描失败,若多次扫描失败请重启设备后再试";
                break;
            case 2:
                msg = "渲染失败";
                break;
            case 3:
                msg = "取图失败";
                break;
            case 4:
                msg = "处理失败";
                break;
        }
        // A final copy is needed because the anonymous Runnable can capture only effectively final
        // locals, and msg is reassigned in the switch.
        final String finalMsg = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For any type the panel is hidden and the scan flag is cleared; for example, type
                // 3 hides the panel and toasts the type 3 message.
                mStatusLayout.setVisibility(View.GONE);
                mContext.setScan(false);
                UIHelper.ToastMessage(mContext, finalMsg);
            }
        });
    }
}
