package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.OptionalDoorFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.material.MaterialEditText;
import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import librarys.entity.cs.ReplyDetail;
import librarys.entity.cs.ReplyQuestion;
import librarys.http.request.BaseRequest;
import librarys.http.request.CsReplyDetailRequest;
import librarys.http.request.CsReplyQuestionRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.CsReplyDetailResponse;
import librarys.http.response.CsReplyQuestionResponse;
import librarys.utils.Screen;
import librarys.utils.TextToolUtils;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;

/**
 * Shows one customer-service question with its reply thread and lets the player append a reply
 * unless the question's status is "9".
 */
public class CsReplyDetailsFragment extends OptionalDoorFragment {

    private ReplyQuestion mReplyQuestion;
    private ArrowButton backArrow;
    private TextView csTitle, csDescription, mSubmitBtn, mSubmitBtnCopy;
    private ImageView shotScreenImg;

    private FrameLayout mBody;

    private LinearLayout replyContent;

    private String mPlayerContent, mPlayerImg;

    private MaterialEditText mPlayerContentEt;

    private ArrayList<ReplyDetail> replyDetails;

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs_reply_detail");
    }

    @Override
    protected void create(View view, Bundle savedInstanceState) {
        // mBody is assigned before super.create(), so needDoorViews() already returns it if called
        // from there.
        mBody = (FrameLayout) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "body"));
        super.create(view, savedInstanceState);
        initView(view, savedInstanceState);
        // Sent after initView() because the request reads mReplyQuestion.getTgppid().
        requestData(createReplyDetailRequest());
    }

    private void initView(View view, Bundle savedInstanceState) {
        backArrow = (ArrowButton) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "back"));
        csTitle = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "title_text"));
        csDescription = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "description"));
        shotScreenImg = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "shot_img"));
        replyContent = (LinearLayout) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "container"));
        mPlayerContentEt = (MaterialEditText) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "question_description"));
        mSubmitBtn = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "submit"));
        mSubmitBtnCopy = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "submit_copy"));
        // The bundle must carry a ReplyQuestion under "KEY_BEAN". mReplyQuestion is dereferenced
        // below without a null check.
        mReplyQuestion = (ReplyQuestion) savedInstanceState.getSerializable("KEY_BEAN");

        // Only one of the two submit buttons is shown per orientation. The copy forwards its click
        // to mSubmitBtn, so validation lives in one place.
        if (Screen.isPortrait(getActivity())) {
            mSubmitBtn.setVisibility(View.GONE);
        } else {
            mSubmitBtnCopy.setVisibility(View.GONE);
        }

        //insert data
        csTitle.setText(mReplyQuestion.getQuestionTitle());//咨询标题
        if (!TextUtils.isEmpty(mReplyQuestion.getTheQuestions())) {
            csDescription.setText(mReplyQuestion.getTheQuestions());//问题description
        }

        if (!TextUtils.isEmpty(mReplyQuestion.getImg())) {
            //insert screen shot
            ImageLoader.getInstance().displayImage(mReplyQuestion.getImg(), shotScreenImg,
                    new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(EfunResourceUtil.findDrawableIdByName(getActivity(),
                                    "efun_pf_game_bg"))
                            .showImageOnFail(EfunResourceUtil.findDrawableIdByName(getActivity(),
                                    "efun_pf_game_bg"))
                            .showImageOnLoading(EfunResourceUtil.findDrawableIdByName(getActivity(),
                                    "efun_pf_game_bg"))
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build());
        }

        //当状态为9时不能回复问题
        if (mReplyQuestion.getReplyStatus().equals("9")) {
            // This overrides the orientation choice above and hides both buttons as well as the
            // input.
            mPlayerContentEt.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
            mSubmitBtnCopy.setVisibility(View.GONE);
        }

        addListeners();
    }

    private void addListeners() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerContent = mPlayerContentEt.getText().toString();
                // The empty case is checked first so it gets its own message instead of the length
                // message.
                if (TextUtils.isEmpty(mPlayerContent)) {
                    ToastUtils.toast(getActivity(),
                            EfunResourceUtil.findStringByName(
                                    getActivity(),
                                    "efun_pf_cs_empty_advice"));
                } else {
                    // Text is sent only if TextToolUtils.isStringLimited accepts it with bounds 0
                    // and 1500.
                    if (!TextToolUtils.isStringLimited(mPlayerContent, 0, 1500)) {
                        ToastUtils.toast(getActivity(),
                                EfunResourceUtil.findStringByName(
                                        getActivity(),
                                        "efun_pf_cs_limited_advice"));
                    } else {
                        // Type 54 is the one listed in controllRequest().
                        requestDataWithDoor(createPlayerReplyRequest());
                    }
                }
            }
        });

        mSubmitBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick() reuses mSubmitBtn's empty and length checks instead of
                // duplicating them.
                mSubmitBtn.performClick();
            }
        });
    }

    /**
     * Appends one row per detail to replyContent in list order and never clears it. A second call
     * with the same list would show every row twice.
     */
    private void createCsAndPlayerDialog(ArrayList<ReplyDetail> replyDetails) {
        String role;
        String time;
        String content;
        for (int i = 0; i < replyDetails.size(); i++) {
            role = replyDetails.get(i).getReplyRole();
            time = replyDetails.get(i).getReplyTime();
            content = replyDetails.get(i).getContent();

            // The row layout and label are chosen by role, either "cs" or "player".
            int layoutResId = 0;
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("cs")) {
                    layoutResId = EfunResourceUtil.findLayoutIdByName(getActivity(),
                            "efun_pf_cs_reply_details_cs_item");
                } else if (role.equals("player")) {
                    layoutResId = EfunResourceUtil.findLayoutIdByName(getActivity(),
                            "efun_pf_cs_reply_details_player_item");
                }
            }
            View csOrPlayerItem = LayoutInflater.from(getActivity()).inflate(layoutResId,
                    null);
            TextView itemCategory = (TextView) csOrPlayerItem.findViewById(EfunResourceUtil.findViewIdByName(
                    getActivity(), "item_category"));
            TextView itemTime = (TextView) csOrPlayerItem.findViewById(EfunResourceUtil.findViewIdByName(
                    getActivity(), "item_time"));
            TextView itemContent = (TextView) csOrPlayerItem.findViewById(EfunResourceUtil.findViewIdByName(
                    getActivity(), "item_content"));

            //解析role
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("cs")) {
                    itemCategory.setText(EfunResourceUtil.findStringIdByName(
                            getActivity(),
                            "efun_pf_role_cs"));
                } else if (role.equals("player")) {
                    itemCategory.setText(EfunResourceUtil.findStringIdByName(
                            getActivity(),
                            "efun_pf_role_self"));
                }
            }

            //解析时间
            if (!TextUtils.isEmpty(time)) {
                // Server times in "yyyy-MM-dd HH:mm:ss" are shown as "yyyy-MM-dd HH:mm", which
                // drops the seconds. If parsing throws, the raw server string is shown unchanged.
                try {
                    time = TimeFormat.long2Date(TimeFormat.string2Long(time, "yyyy-MM-dd HH:mm:ss"),
                            "yyyy-MM-dd HH:mm");
                } catch (Exception ignore) {
                }
                itemTime.setText(time);
            }
            //解析content
            if (!TextUtils.isEmpty(content)) {
                itemContent.setText(content);
            }
            replyContent.addView(csOrPlayerItem);
        }
    }

    private CsReplyQuestionRequest createPlayerReplyRequest() {
        CsReplyQuestionRequest request = new CsReplyQuestionRequest(getActivity(),
                mReplyQuestion.getTgppid(),
                getMember().getUsername(),
                mPlayerContent,
                "player",
                "check",
                "app",
                getMember().getIcon(),
                mPlayerImg,
                getMember().getUid(),
                PlatformConfig.Version.PACKAGE_VERSION,
                getMember().getGameCode(),
                getMember().getSign(),
                getMember().getTimestamp(),
                getParam("KEY_STRING_LANGUAGE"),
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                "android");
        request.setReqType(54);
        return request;
    }

    private CsReplyDetailRequest createReplyDetailRequest() {
        CsReplyDetailRequest request = new CsReplyDetailRequest(getActivity(),
                mReplyQuestion.getTgppid(),
                getMember().getUid(),
                getMember().getGameCode(),
                PlatformConfig.Version.PACKAGE_VERSION,
                getMember().getSign(),
                getMember().getTimestamp(),
                getParam("KEY_STRING_LANGUAGE"),
                "android",
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")));

        request.setReqType(53);
        return request;
    }

    /**
     * Type numbers here and in controllRequest() must match the setReqType values in the builders
     * and the branches in onSuccess.
     */
    @Override
    public int[] needDoorTaskId() {
        return new int[]{53};
    }

    @Override
    public int[] controllRequest() {
        return new int[]{54};
    }

    @Override
    public ViewGroup[] needDoorViews() {
        return new ViewGroup[]{mBody};
    }

    @Override
    public void onSuccess(int requestType, BaseResponse rsp) {
        super.onSuccess(requestType, rsp);
        if (requestType == 53) {
            CsReplyDetailResponse response = (CsReplyDetailResponse) rsp;
            // Only code "1000" fills the thread. Any other code leaves it empty.
            if (response.getData().getCode().equals("1000")) {
                replyDetails = response.getData().getmDetails();
                createCsAndPlayerDialog(replyDetails);
            }
        } else if (requestType == 54) {
            CsReplyQuestionResponse response = (CsReplyQuestionResponse) rsp;
            if (response.getData().getCode().equals("1000")) {
                // After a successful reply the row is appended locally instead of reloading the
                // thread.
                View csOrPlayerItem = LayoutInflater
                        .from(getActivity())
                        .inflate(EfunResourceUtil.findLayoutIdByName(getActivity(),
                                "efun_pf_cs_reply_details_player_item"), null);
                TextView itemCategory = (TextView) csOrPlayerItem
                        .findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                                "item_category"));
                TextView itemContent = (TextView) csOrPlayerItem
                        .findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                                "item_content"));
                TextView itemTime = (TextView) csOrPlayerItem
                        .findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                                "item_time"));
                itemCategory.setText(EfunResourceUtil.findStringByName(getActivity(),
                        "efun_pf_role_self"));
                itemContent.setText(mPlayerContent);
                // The time is the device clock formatted as "HH:mm" only, while rows loaded from
                // the server also show the date.
                itemTime.setText(TimeFormat.long2Date(System.currentTimeMillis(), "HH:mm"));
                replyContent.addView(csOrPlayerItem);
                ToastUtils.toast(getActivity(),
                        EfunResourceUtil.findStringByName(
                                getActivity(),
                                "efun_pf_cs_submit_success"));
                // Cleared only after success, so a failed or timed-out submit keeps the player's
                // text for a retry.
                mPlayerContent = "";
                mPlayerImg = "";
                mPlayerContentEt.setText("");
            }
        }
    }

    @Override
    public void onFailure(int requestType, BaseRequest request) {
        super.onFailure(requestType, request);

    }

    @Override
    public void onTimeout(int requestType, BaseRequest request) {
        super.onTimeout(requestType, request);
    }
}
