package com.sudao.basemodule.common.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the "send SMS code" button: disabled while it runs, showing the seconds left, and
 * enabled again with "重新获取" when it ends.
 */
public class CountDown extends CountDownTimer {

    private final TextView mButton;

    public CountDown(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
