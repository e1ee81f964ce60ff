package com.rennonix.dt.rennonix_android.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 60 s countdown on the get-code button; the button is disabled until it ends.
 */
public class CodeCountdown extends CountDownTimer {
    private final Button button;

    public CodeCountdown(Button button) {
        super(60 * 1000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Ticks come slightly early, so this rounds: 59990 ms shows 60s, where plain division
        // would show 59s.
        button.setText(Math.round(millisUntilFinished / 1000.0) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
