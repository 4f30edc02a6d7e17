package com.talnora.app.support.widget.gadget.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

import librarys.support.callback.OnCompleteListener;

/**
 * A cover over a screen or an item while its data loads. Closed it is shown with a loading
 * wheel, or with a notice that the player taps to try again; open it is gone. Mode 2 covers a
 * screen's first load with a solid background, mode 1 veils the content.
 */
public class DoorView extends FrameLayout {
    private ProgressBar loading;
    private TextView notify;
    private OnClickNotifyListener onClickNotifyListener;

    public DoorView(Context context) {
        super(context);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        notify = new TextView(context);
        notify.setGravity(Gravity.CENTER);
        notify.setTextColor(Color.BLACK);
        notify.setVisibility(GONE);
        notify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (onClickNotifyListener != null) {
                    onClickNotifyListener.clickNotify();
                }
            }
        });
        addView(notify, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // the door takes the touches while it is shown
        setClickable(true);
        setMode(1);
    }

    public void setMode(int mode) {
        setBackgroundColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(),
                mode == 2 ? "efun_pf_white" : "efun_pf_half_transparent")));
    }

    public boolean isOpen() {
        return getVisibility() != VISIBLE;
    }

    public void open() {
        open(null);
    }

    public void open(OnCompleteListener listener) {
        setVisibility(GONE);
        if (listener != null) {
            listener.obeyed();
        }
    }

    public void close() {
        notify.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Lets the content show through while the door is closed. */
    public void removeDoorBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** The notice in place of the loading wheel. */
    public void showNotify(int strRes) {
        loading.setVisibility(GONE);
        notify.setText(strRes);
        notify.setVisibility(VISIBLE);
    }

    public void setOnClickNotifyListener(OnClickNotifyListener listener) {
        this.onClickNotifyListener = listener;
    }

    /** Told when the player taps the notice. */
    public interface OnClickNotifyListener {
        void clickNotify();
    }
}
