package com.priraren.plat;

import android.app.Activity;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;
import java.util.Observable;

import librarys.entity.member.Member;
import librarys.entity.member.MemberRole;
import librarys.http.HttpController;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.MemberRequest;
import librarys.http.web.StoreAddress;
import librarys.utils.SaveInstance;
import librarys.utils.StatusObserver;

/**
 * The way into the player platform. The game opens it for its logged-in player at a tab; the
 * player's member record is kept here for every screen.
 */
public class PlatformManager {
    private static PlatformManager instance;

    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    public Member getMember() {
        return (Member) SaveInstance.get().getPlatParamMaps().get("KEY_BEAN_MEMBER");
    }

    public void setMember(Member member) {
        SaveInstance.get().getPlatParamMaps().put("KEY_BEAN_MEMBER", member);
    }

    /**
     * Opens the platform at a tab ("summary", "game", "cs", "pay" or "u_info") for the player the
     * game has logged in (uid, sign and timestamp of the login, the role's server and id), in
     * the game's area (e.g. "en").
     */
    public void startPlatform(Activity activity, String area, String uid, String sign, String timestamp,
            final String serverCode, final String roleId, String tab) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
        HashMap<String, Object> map = SaveInstance.get().getPlatParamMaps();
        Member member = getMember();
        if (member != null && !uid.equals(member.getUid())) {
            map.remove("KEY_BEAN_MEMBER");
        }
        String gameCode = EfunResourceUtil.findStringByName(activity, "efunGameCode");
        String language = EfunResConfiguration.getSDKLanguage(activity);
        map.put("area", area);
        map.put("KEY_STRING_LANGUAGE", language);
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", timestamp);
        map.put("gameCode", gameCode);
        map.put("serverCode", serverCode);
        map.put("roleId", roleId);
        map.put("fromType", "app");
        map.put("KEY_BEAN_PAY", new StoreAddress(uid, sign, timestamp, gameCode, serverCode, roleId,
                CommonUtil.addPrefixStringByName(activity, "efun_pf_platform", area), language));
        final Intent intent = new Intent(activity, FragmentContainerManager.class).putExtra("KEY_TO_FRAGMENT", tab);
        if (getMember() != null) {
            activity.startActivity(intent);
            return;
        }
        // the player's member record first (the store page reads it); the platform opens either way
        final Activity game = activity;
        MemberRequest request = new MemberRequest(activity, uid, CommonUtil.addPrefixStringByName(activity,
                "efun_pf_platform", area), sign, timestamp, gameCode, "app", PlatformConfig.Version.PACKAGE_VERSION, language, "android");
        request.setReqType(6);
        new HttpController(activity, new RequestProxy(activity).setRequestBean(request), new StatusObserver() {
            @Override
            public void update(Observable observable, Object data) {
                Member member = (Member) ((ResponseProxy) observable).getBaseResponseBean().getData();
                if (member != null && "1000".equals(member.getCode())) {
                    member.setMemberRole(new MemberRole(serverCode, roleId));
                    setMember(member);
                }
                game.startActivity(intent);
            }
        }).execute();
    }
}
