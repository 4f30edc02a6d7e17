/*
 * Backs a ViewPager of banner pictures. instantiateItem makes one cropped ImageView per page,
 * loads its URL through the shared ImageLoader and adds it to the container, and destroyItem takes
 * it out again. Subclasses only decide what a tap does.
 */
package com.talnora.app.support.module.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

/** The pages of a banner pager: one picture a page; a tap on a page is handed to onClick. */
public abstract class BannersAdapter extends PagerAdapter {
    private ArrayList<String> pics;

    public BannersAdapter(ArrayList<String> pics) {
        this.pics = pics;
    }

    /** How the platform's pictures show: efun_pf_game_bg while loading, without one, or on failure. */
    public static DisplayImageOptions pictureOptions(Context context) {
        int placeholder = EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg");
        // One drawable stands for loading, an empty URI and failure. Pictures are cached in memory
        // and on disk, so a page rebuilt after paging back can be served from the cache.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .showImageOnLoading(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The player tapped the banner at position. */
    protected abstract void onClick(int position);

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so the key and the view
        // are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView banner = new ImageView(container.getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(pics.get(position), banner, pictureOptions(container.getContext()));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the page was made. BannersAdapter.this is needed
                // because the anonymous listener has an onClick of its own.
                BannersAdapter.this.onClick(position);
            }
        });
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
