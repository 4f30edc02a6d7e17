/*
 * Shows either the platform's games as banners over a list, or one game's detail, chosen by
 * whether the fragment's bundle (mBundle) carries a Game under "KEY_BEAN". create sets up the
 * chosen mode and sends one request: type 2 for the game list, or type 21 for a single game.
 * onSuccess dispatches on that same type. Type 2 replaces the games list and rebuilds the banners
 * from it in the same order, so a banner index and a list position name the same game. Type 21
 * fills the detail view and wires its links. showDetail pushes a new GameFragment carrying the
 * chosen Game, and that fragment then runs the detail branch.
 */
package com.talnora.app.support.module.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.adapter.BannersAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.GameBannerContainer;
import com.talnora.app.support.widget.GameDetailContainer;
import com.talnora.app.support.widget.GameItemContainer;
import com.talnora.app.support.widget.list.app.LinearListView;
import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.app.support.widget.list.app.base.OnItemClickCallback;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.game.Game;
import librarys.http.request.BaseRequest;
import librarys.http.request.GameDetailRequest;
import librarys.http.request.GameRequest;
import librarys.http.response.BaseResponse;

/**
 * The game tab: the platform's games as banners (their big pictures) over a list (icon,
 * description, download count); a tap on either opens the game's detail, this screen again with
 * the game as KEY_BEAN: its name, version and size with its download, website and fans-page links.
 */
public class GameFragment extends CoerciveDoorFragment {
    /**
     * Starts empty, so getCount is 0 until the type 2 response arrives; onSuccess swaps in a new
     * list rather than filling this one, and the adapter and showDetail read the field on each
     * call, so both see the latest list.
     */
    private ArrayList<Game> games = new ArrayList<Game>();
    private GameDetailContainer detail;
    private GameBannerContainer banners;
    /**
     * Row count and row content both come from the games field at call time, so a
     * notifyDateSetChanged after reassigning games is enough to redraw.
     */
    private BasePlatformAdater adapter = new BasePlatformAdater() {
        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            // Builds a fresh row on every call, with the same dimen padding on all four sides.
            GameItemContainer item = new GameItemContainer(getActivity());
            int padding = getResources().getDimensionPixelSize(EfunResourceUtil.getResourcesIdByName(getActivity(), "dimen", "efun_pf_size_10"));
            item.setPadding(padding, padding, padding, padding);
            // The list shows each game's small picture; the banners use the big picture.
            ImageLoader.getInstance().displayImage(games.get(position).getSmallpic(), item.getIconView(), BannersAdapter.pictureOptions(getActivity()));
            item.setTexts(games.get(position).getDescription(), games.get(position).getDownloadCount());
            return item;
        }
    };

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_game");
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    protected void create(@Nullable View v, Bundle savedInstanceState) {
        super.create(v, savedInstanceState);
        banners = (GameBannerContainer) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "game_banners"));
        LinearListView list = (LinearListView) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "game_list"));
        detail = (GameDetailContainer) v.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "game_detail"));
        // The platform name depends on the area parameter: area "en" looks up the string
        // "en_efun_pf_platform", and an empty area falls back to plain "efun_pf_platform".
        String platform = CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area"));
        // A null bundle, or one without a Game under KEY_BEAN, selects list mode.
        Game game = mBundle == null ? null : (Game) mBundle.getSerializable("KEY_BEAN");
        BaseRequest request;
        if (game == null) {
            list.setAdaper(adapter);
            list.setOnItemClickListener(new OnItemClickCallback() {
                @Override
                public void onItemClick(BasePlatformAdater adapter, View view, int position) {
                    showDetail(position);
                }
            });
            request = new GameRequest(getActivity(), platform, getParam("KEY_STRING_LANGUAGE"), getParam("gameCode"), "app", "android", PlatformConfig.Version.PACKAGE_VERSION);
            // onSuccess treats only type 2 as the game list, so this number and that check must
            // stay equal.
            request.setReqType(2);
        } else {
            // Detail mode hides the banners and the list, so only the detail container stays on
            // screen.
            banners.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            detail.setVisibility(View.VISIBLE);
            request = new GameDetailRequest(getActivity(), platform, getParam("KEY_STRING_LANGUAGE"), getParam("gameCode"),
                    game.getGameCode(), "app", "android", PlatformConfig.Version.PACKAGE_VERSION);
            // Type 21 is the value onSuccess checks to read the response as a single Game.
            request.setReqType(21);
        }
        requestData(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int reqType, BaseResponse<?> response) {
        super.onSuccess(reqType, response);
        if (reqType == 2) {
            // The cast assumes a type 2 response carries an ArrayList of Game; the old list is
            // dropped rather than merged.
            games = (ArrayList<Game>) response.getData();
            adapter.notifyDateSetChanged();
            ArrayList<String> pics = new ArrayList<String>();
            for (Game game : games) {
                pics.add(game.getBigpic());
            }
            // A new adapter is set on every type 2 response, and a tapped banner's position is
            // used directly as an index into games.
            banners.getViewPager().setAdapter(new BannersAdapter(pics) {
                @Override
                protected void onClick(int position) {
                    showDetail(position);
                }
            });
        } else if (reqType == 21) {
            final Game game = (Game) response.getData();
            detail.setInfos(game);
            // Each link captures its URL now and opens it with ACTION_VIEW when tapped.
            linkTo(detail.getDownloadView(), game.getDownload());
            linkTo(detail.getWebsiteView(), game.getWebsite());
            linkTo(detail.getFansPageView(), game.getFansPage());
        }
    }

    /**
     * The position indexes the current games list. The chosen Game travels serialized under
     * KEY_BEAN, and the cast requires the hosting activity to be a FragmentContainerManager.
     */
    private void showDetail(int position) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_BEAN", games.get(position));
        fragment.setArguments(args);
        ((FragmentContainerManager) getActivity()).addFragment(fragment, "game_detail");
    }

    private void linkTo(View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
