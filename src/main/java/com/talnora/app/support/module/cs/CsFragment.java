package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.member.Member;
import librarys.entity.member.MemberRole;
import librarys.http.request.CsReplyCountsRequest;
import librarys.http.request.MemberRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.CsReplyCountsResponse;
import librarys.http.response.MemberResponse;
import librarys.utils.TrackingUtils;

/**
 * Customer-service hub: opens the common-questions, ask and my-questions pages, and keeps a red
 * badge with the count of replies for the player.
 */
public class CsFragment extends CoerciveDoorFragment {

    private TextView redPoint;
    private int csReplyCounts = 0;

    /**
     * Request type 56 must match the branch in onSuccess that reads the reply count.
     */
    private CsReplyCountsRequest createCheckCountRequest() {
        CsReplyCountsRequest request = new CsReplyCountsRequest(getActivity(),
                "app",
                PlatformConfig.Version.PACKAGE_VERSION,
                getMember().getUid(),
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getMember().getSign(),
                getMember().getTimestamp(),
                getMember().getGameCode(),
                getParam("KEY_STRING_LANGUAGE"),
                "android");
        request.setReqType(56);
        return request;
    }
    @Override
    public int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(),
                "efun_pf_fragment_cs");
    }

    @Override
    protected void create(@Nullable View view, Bundle savedInstanceState) {
        redPoint = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "cs_reply_count"));
        View problems = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "normal_question"));
        problems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.track("客服", "常见问题", getMember().getGameCode());
                ProblemsContainerFragment fragment = new ProblemsContainerFragment();
                FragmentContainerManager manager = (FragmentContainerManager) getActivity();
                manager.addFragment(fragment, "cs_problem");
            }
        });

        View ask = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "i_need_ask"));
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.track("客服", "我要提问", getMember().getGameCode());
                CsAskFragment fragment = new CsAskFragment();
                FragmentContainerManager manager = (FragmentContainerManager) getActivity();
                manager.addFragment(fragment, "cs_ask");
            }
        });

        View reply = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "cs_reply"));
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.track("客服", "我的问题", getMember().getGameCode());
                CsReplyFragment fragment = new CsReplyFragment();
                // Each onCount from the reply list lowers the local count by one. The badge stays
                // visible with the new number while it is above zero and is hidden at zero or
                // below.
                fragment.setCountLinstener(new CsReplyFragment.ReplyCountLinstener() {
                    @Override
                    public void onCount() {
                        csReplyCounts--;
                        if(csReplyCounts > 0){
                            redPoint.setVisibility(View.VISIBLE);
                            redPoint.setText(""+csReplyCounts);
                        }else{
                            redPoint.setVisibility(View.GONE);
                        }
                    }
                });
                FragmentContainerManager manager = (FragmentContainerManager) getActivity();
                manager.addFragment(fragment, "cs_reply");
            }
        });

        // With no cached member, the member is fetched first (type 6). Its success handler then
        // sends the count request, so the badge is filled either way.
        if (getMember() != null){
            requestData(createCheckCountRequest());
        }else{
            requestData(createMemberRequest());
        }
    }

    /**
     * True only when no member is cached, which is exactly when create() starts with the member
     * request.
     */
    @Override
    public boolean autoControlDoor() {
        return getMember() == null;
    }

    @Override
    public boolean loadImmediately() {
        return getMember() == null;
    }

    @Override
    public void onSuccess(int requestType, BaseResponse<?> rsp) {
        super.onSuccess(requestType, rsp);
        // Only code "1000" updates the count. A count of zero leaves the badge as it is, and any
        // other code hides it.
        if(requestType == 56){
            CsReplyCountsResponse response = (CsReplyCountsResponse)rsp;
            if(response.getData().getCode().equals("1000")){
                csReplyCounts = response.getData().getCount();
                if(csReplyCounts > 0){
                    redPoint.setVisibility(View.VISIBLE);
                    redPoint.setText(""+ csReplyCounts );
                }
            }else{
                redPoint.setVisibility(View.GONE);
            }
        }
        if(requestType == 6){
            MemberResponse response = (MemberResponse)rsp;
            Member member = response.getData();
            // The member is stored in the platform map before the count request is built, because
            // that builder reads uid, sign and timestamp from getMember(). A null member or a
            // non-"1000" code stops the chain, and no count request is sent.
            if(member != null && member.getCode().equals("1000")){
                member.setMemberRole(new MemberRole((String) getPlatformMap().get("serverCode"),(String)getPlatformMap().get("roleId")));
                getPlatformMap().put("KEY_BEAN_MEMBER", member);
                requestData(createCheckCountRequest());
            }

        }
    }
    /**
     * Built from the platform-map values, since no Member object exists yet. Type 6 must
     * match the branch in onSuccess.
     */
    private MemberRequest createMemberRequest() {
        MemberRequest request = new MemberRequest(getActivity(), (String) getPlatformMap().get("uid"), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                (String) getPlatformMap().get("sign"), (String) getPlatformMap().get("timestamp"), (String) getPlatformMap().get("gameCode"),
                (String) getPlatformMap().get("fromType"), PlatformConfig.Version.PACKAGE_VERSION, getParam("KEY_STRING_LANGUAGE"), "android");
        request.setReqType(6);
        return request;
    }
}
