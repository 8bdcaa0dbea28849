// Stand-in for com.appyvet.rangebar.RangeBar (material-range-bar, not served by the registry): a
// SeekBar over the pins; moving it reports the pin as the right pin. Only the members the app uses.
package com.appyvet.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RangeBar extends SeekBar {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(2);
    }

    public void setConnectingLineColor(int color) {
    }

    public void setSelectorColor(int color) {
    }

    public void setPinColor(int color) {
    }

    public void setOnRangeBarChangeListener(final OnRangeBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onRangeChangeListener(RangeBar.this, 0, progress, "0", String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setSeekPinByIndex(int index) {
        setProgress(index);
    }
}
