/*
 * Drives a resend-code countdown on a TextView: while ticking, the view is selected, disabled and
 * shows the seconds left, and on finish it is re-enabled and shows the end string resource.
 */
package com.raldenia.doctor.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.raldenia.doctor.R;

public class CountTimerUtil extends CountDownTimer {
    public static final int TIME_COUNT = 60000;

    private TextView btn;

    private int normalColor;
    private int timingColor;
    private int endStrRid;
    private TextView mobileTv;
    private boolean isRunning = false;

    public CountTimerUtil(long millisInFuture, long countDownInterval, TextView btn, int endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public CountTimerUtil(TextView btn) {
        // Sixty seconds in one-second ticks, ending with R.string.reg_restart_code.
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = R.string.reg_restart_code;
    }
    public boolean isRunning(){
        return isRunning;
    }
    public CountTimerUtil(TextView tv_varify, int normalColor, int timingColor, TextView mobileTv) {
        this(tv_varify);
        this.normalColor = normalColor;
        this.timingColor = timingColor;
        this.mobileTv = mobileTv;
    }

    public CountTimerUtil(TextView btn, int endStrRid) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        if (mobileTv != null) {
            // mobileTv is set only by the four-argument constructor; this class re-enables it here
            // but never disables it.
            mobileTv.setEnabled(true);
        }
        btn.setSelected(false);
        btn.setText(endStrRid);
        btn.setEnabled(true);
        isRunning = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        btn.setSelected(true);
        btn.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重新发送");
        // isRunning turns true on the first tick rather than in start(), and onFinish clears it
        // again.
        isRunning = true;
    }
}
