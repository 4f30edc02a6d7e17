/*
 * Lists the gifts the user owns, showing the game, the gift name, a serial, an optional secret and
 * the date it was received. Tapping or long-pressing the serial or the secret copies it through
 * copy, which logs a tracking event, puts the text on the clipboard and shows a toast. appendGifts
 * adds rows and refreshes; getView binds each row through a cached ViewHolder.
 */
package com.talnora.app.support.module.person.gift.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraren.plat.PlatformManager;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.person.GiftOwned;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

public class OwnedGiftAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GiftOwned> gifts=null;
    /**
     * Read once from the screen orientation at construction.
     */
    private boolean isProtrait;
    public OwnedGiftAdapter(Context context){
        this.context=context;
        gifts=new ArrayList<>();
        isProtrait=Screen.isPortrait(context);
    }
    /**
     * Each copy first logs a tracking event tagged with the current member's game code, then
     * replaces the clipboard text and confirms with a toast.
     */
    private void copy(String s) {
        TrackingUtils.track("礼包中心", "序列号复制", PlatformManager.getInstance().getMember().getGameCode());
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(s);
        ToastUtils.toast(context, EfunResourceUtil.findStringIdByName(context, "efun_pf_copy_successfully"));
    }
    /**
     * New items go after the existing ones, so earlier positions stay the same.
     */
    public void appendGifts(ArrayList<GiftOwned> gifts){
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds the row's views so they are looked up only when a row is first inflated.
     */
    public static class ViewHolder{
        private TextView gameName;
        private TextView giftName;
        private TextView giftCode;
        private TextView giftSecret;
        private TextView gotGiftTime;
        private LinearLayout codeLayout;
        private LinearLayout secretLayout;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if(convertView==null){
            mHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(EfunResourceUtil.findLayoutIdByName(context,"efun_pf_gift_owned_item"),null);
            mHolder.giftName=(TextView)convertView.findViewById(EfunResourceUtil.findViewIdByName(context,"gift_name"));
            mHolder.gameName=(TextView)convertView.findViewById(EfunResourceUtil.findViewIdByName(context,"game_name"));
            mHolder.giftCode=(TextView)convertView.findViewById(EfunResourceUtil.findViewIdByName(context,"gift_code"));
            mHolder.giftSecret=(TextView)convertView.findViewById(EfunResourceUtil.findViewIdByName(context,"gift_secret"));
            mHolder.gotGiftTime=(TextView)convertView.findViewById(EfunResourceUtil.findViewIdByName(context,"time"));
            mHolder.codeLayout=(LinearLayout) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "code_layout"));
            mHolder.secretLayout=(LinearLayout)convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "secret_layout"));
            convertView.setTag(mHolder);
        }else{
            mHolder=(ViewHolder)convertView.getTag();
        }
        GiftOwned giftOwned=gifts.get(position);
        mHolder.gameName.setText(giftOwned.getGameName());
        mHolder.giftName.setText(giftOwned.getGoodsName());
        //设置礼包列表序列号
        final String code= giftOwned.getSerial();
        mHolder.giftCode.setText(code);
        mHolder.giftCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copy(code);
            }
        });
        // Long press copies too; returning true consumes the event, so no extra click follows it.
        mHolder.giftCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copy(code);
                return true;
            }
        });

        //设置秘钥
        final String secret= giftOwned.getSecretCode();
        // TextUtils.isEmpty is true for both null and "", so either hides the secret row.
        if((TextUtils.isEmpty(secret))){
            if(isProtrait){
                mHolder.secretLayout.setVisibility(View.GONE);
            }
            else{
                mHolder.secretLayout.setVisibility(View.GONE);
            }

        }else{
            // Shown explicitly, because a recycled row may have been hidden for an earlier gift
            // that had no secret.
            mHolder.secretLayout.setVisibility(View.VISIBLE);
            mHolder.giftSecret.setText(secret);
            mHolder.giftSecret.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copy(secret);
                }
            });
            // Listeners are set only when a secret exists; on a recycled row, ones from an earlier
            // bind stay attached while the row is hidden.
            mHolder.giftSecret.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    copy(secret);
                    return true;
                }
            });
        }
        // Starts as the raw number; if formatting it as a date throws, the catch keeps that raw
        // value, and finally always sets one of the two.
        String date = "" + giftOwned.getRewardTime();
        try {
            date = TimeFormat.long2Date(giftOwned.getRewardTime(),"yyyy-MM-dd");
        } catch (Exception e) {
            date = "" + giftOwned.getRewardTime();
        } finally {
            mHolder.gotGiftTime.setText(date);
        }
        return convertView;
    }
}
