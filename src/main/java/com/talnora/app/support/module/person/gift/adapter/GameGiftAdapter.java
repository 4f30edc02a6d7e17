/*
 * Shows a list of game gifts, one row per Gift, with an icon, names, how many are left, a
 * description, claim rules and an end date. Callers add data through appendGifts, which notifies
 * the list; getView then fills recycled rows from the gifts list. The row layout is picked once,
 * from the screen orientation at construction. Tapping a row's get-now view sends that row's
 * position to the giftGetNowOnClick callback given to the constructor.
 */
package com.talnora.app.support.module.person.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.app.support.widget.GiftGameIconContainer;
import com.talnora.app.support.widget.gadget.button.MarkButton;
import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import librarys.entity.person.Gift;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;

public class GameGiftAdapter extends BaseAdapter {
    /**
     * Value of getUserHasGot() meaning the user already claimed the gift.
     */
    public static final int USER_HAS_GOT=1;
    private Context context;
    /**
     * Starts empty and only grows through appendGifts, so positions already shown never change.
     */
    private ArrayList<Gift> gifts=new ArrayList<>();
    private DisplayImageOptions options;
    /**
     * Set only in the constructor, so an adapter built in one orientation keeps inflating that
     * orientation's layout.
     */
    private boolean isPortrait;//是否为竖屏显示
    //定义点击详情接口,用于其他实现使用;
    public interface giftGetNowOnClick{
        void onClickItem(int position);
    }
    /**
     * Called with the position of the row whose get-now view was tapped; set only by the
     * constructor.
     */
    private giftGetNowOnClick mGetNowOnClick;
    public GameGiftAdapter(Context context,giftGetNowOnClick onClick){
        this.context=context;
        // The same placeholder drawable covers empty URLs, failed loads and loading, and images
        // are cached both in memory and on disk.
        options=new DisplayImageOptions
                .Builder()
                .showImageForEmptyUri(EfunResourceUtil.findDrawableIdByName(context,"efun_pf_game_bg"))//空连接显示的默认图片
                .showImageOnFail(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg"))//加载异常显示的图片
                .showImageOnLoading(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg"))//加载中显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        //调用工具类判断是竖屏还是横屏，然后根据相应的条件加载对应的Item
        isPortrait = Screen.isPortrait(context);
        mGetNowOnClick=onClick;
    }
    /**
     * Adds the new gifts after the existing ones and tells the list to redraw.
     */
    public void appendGifts(ArrayList<Gift> gifts){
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
        // The id is just the index; since gifts are only appended, an existing row keeps its id.
        return position;
    }
    public static class ViewHolder{
        private TextView giftName;//礼包名称
        private TextView gameName;//游戏名称
        private TextView giftCount;//礼包数量
        private TextView giftType;//礼包类型
        private TextView giftDes;//礼包截取描述
        private TextView giftGotRule;//礼包领取规则
        private MarkButton markButton;//标签打开符
        private GiftGameIconContainer mGameGiftItemContainer;
        private TextView gotGift;//立即领取
        private TextView activityEndTime;//活动领取的结束时间
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // Both layouts must contain every view id looked up below, or a holder field would be null
        // and the binding further down would throw.
        if (convertView == null) {
            mHolder = new ViewHolder();
            if (isPortrait) {
                convertView = LayoutInflater.from(context).inflate(EfunResourceUtil.findLayoutIdByName(context, "efun_pf_gift_game_item"), null);
            } else {
                convertView = LayoutInflater.from(context).inflate(EfunResourceUtil.findLayoutIdByName(context, "efun_pf_gift_game_item_land"), null);
            }
            mHolder.giftName = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_name"));
            mHolder.markButton = (MarkButton) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "mark_button"));
            mHolder.mGameGiftItemContainer = (GiftGameIconContainer) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "game_gift_item_container"));
            mHolder.giftDes = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_des"));
            mHolder.giftGotRule = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_got_rule"));
            mHolder.gotGift = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "get"));
            mHolder.gameName = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "game_name"));
            mHolder.giftCount = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_count"));
            mHolder.activityEndTime = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "activity_end_time"));
            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (gifts.get(position).getUserHasGot() == USER_HAS_GOT) {//用户已领取
            // INVISIBLE keeps the view's space, so claimed and unclaimed rows line up the same
            // way.
            mHolder.gotGift.setVisibility(View.INVISIBLE);
        } else {//未领取的，显示立即领取
            mHolder.gotGift.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final Gift gift = gifts.get(position);
        //0.判断用户有没有领取
        if (gift.getUserHasGot() == USER_HAS_GOT) {
            mHolder.markButton.setMarkTextSize(5);
            mHolder.markButton.setMarks(EfunResourceUtil.findStringIdByName(context, "efun_pf_gift_has_got")
                    , 5, EfunResourceUtil.getResourcesIdByName(context,"dimen","efun_pf_size_40"));
            mHolder.markButton.setVisibility(View.VISIBLE);
        } else {
            mHolder.markButton.setVisibility(View.GONE);
        }
        //1.设置游戏图标
        ImageLoader.getInstance().displayImage(gift.getIcon(),mHolder.mGameGiftItemContainer.getIconView(),options);
        //2.设置礼包名称
        mHolder.giftName.setText(gift.getGoodsName());
        //3.设置游戏名称
        mHolder.gameName.setText(gift.getGameName());
        // Shows the remaining count, total minus used: 100 total with 30 used shows "70".
        mHolder.giftCount.setText(""+(gift.getTotal() - gift.getHasUse()));
        //4.礼包描述
        mHolder.giftDes.setText(gift.getAwardDesc() );
        //5.设置领取规则
        mHolder.giftGotRule.setText(gift.getAwardRule());
        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was first made for.
        mHolder.gotGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetNowOnClick.onClickItem(position);
            }
        });
        //设置活动结束时间
        String time = gift.getActiveEndTime();
        // Converts the full timestamp pattern to a date-only pattern; if parsing throws, the raw
        // string is kept, and finally shows whichever value is left.
        try {
            time = TimeFormat.string2Date(gift.getActiveEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (Exception e) {
            time = gift.getActiveEndTime();
        } finally {
            mHolder.activityEndTime.setText(time);
        }
        return convertView;
    }
    /**
     * Redraws visible rows without changing the list, so changes made to Gift objects already held
     * appear on screen.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
