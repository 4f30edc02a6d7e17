/*
 * Hosts a circleLayout inflated from a layout resource looked up by name, and lets callers add
 * buttons to it and forward the child size and arc angles. Each added button's click listener is
 * wrapped so that a click within one second of the previous one is dropped. Every method relies on
 * init having found the circleLayout by its id.
 */
package com.dalsafen.game.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsafen.game.window.util.ResourceUtil;

public class circleLayoutMenu extends RelativeLayout {

    private circleLayout mArcLayout;
    /**
     * Time of the last click on any item, shared by all wrapped listeners, so the one-second
     * window spans different buttons.
     */
    private long oldTime = 0;

    public circleLayoutMenu(Context context) {
        super(context);
        init(context);
    }

    public circleLayoutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private View.OnClickListener getItemClickListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArcLayout.invalidate();

                //防重复点击，间隔1000毫秒
                if(oldTime==0){
                    oldTime=System.currentTimeMillis();
                }else{
                    // A rejected click also restarts the timer, so steady rapid tapping keeps
                    // being blocked; for example, taps at 0, 800 and 1600 ms let only the first
                    // one through.
                    if((System.currentTimeMillis()-oldTime)<1000){
                        oldTime=System.currentTimeMillis();
                        return;
                    }else{
                        oldTime=System.currentTimeMillis();
                    }
                }

                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceUtil.getResourcesIdByName(context, "layout", "epd_floating_body"), this);

        this.mArcLayout = (circleLayout) findViewById(ResourceUtil.getResourcesIdByName(getContext(), "id", "epd_floating_item_layout"));

        // Alpha 210 out of 255 makes the background partly transparent; the inflated layout must
        // supply a background for this call.
        this.mArcLayout.getBackground().setAlpha(210);

        // The layout starts collapsed, so this flips it to expanded without requesting a layout
        // here.
        mArcLayout.switchState(true);
    }

    public void addItem(View button, final View.OnClickListener listener) {
        // The layout spaces children by their count, so each addition changes the angle step
        // between all items.
        mArcLayout.addView(button);
        button.setOnClickListener(getItemClickListener(listener));
    }

    public void setChildSize(int size){
        mArcLayout.setChildSize(size);
    }

    public void setmFromDegrees(float degrees){
        mArcLayout.setmFromDegrees(degrees);
    }

    public void setmToDegrees(float degrees){
        mArcLayout.setmToDegrees(degrees);
    }
}
