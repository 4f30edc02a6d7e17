/*
 * Lets the player write a question to customer service and optionally attach a picture picked from
 * the gallery. Submit checks the text, then either sends the question straight away or first
 * uploads the picture Base64-encoded. onSuccess chains the URL returned by the upload into the
 * question request. The picked bytes and suffix are kept in fields between onActivityResult and
 * submit. The question text is also kept in a field, so the chained request can still read it
 * after the upload returns.
 */
package com.talnora.app.support.module.cs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.material.MaterialEditText;
import com.talnora.core.tools.EfunResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import librarys.http.request.CsAskRequest;
import librarys.http.request.PicShotSubmitRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.ResponseData;
import librarys.utils.TextToolUtils;
import librarys.utils.ToastUtils;

/**
 * Ask customer service a question, with a screenshot if the player adds one: the screenshot is
 * uploaded first (711), then the question goes out with its URL (52).
 */
public class CsAskFragment extends CoerciveDoorFragment {
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int PICK_SHOT = 1;

    private MaterialEditText questionEt;
    private ImageView shotImg;
    /**
     * Null while no picture is attached; a non-null value makes submit upload the picture first.
     */
    private byte[] shot;
    private String shotSuffix;
    private String question;

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs_ask");
    }

    @Override
    public boolean loadImmediately() {
        return false;
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    public int[] controllRequest() {
        // The two request types this screen sends; the request builders set the same numbers and
        // onSuccess checks them.
        return new int[]{711, 52};
    }

    @Override
    protected void create(@Nullable View view, Bundle bundle) {
        super.create(view, bundle);
        questionEt = (MaterialEditText) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "question_description"));
        shotImg = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "shot_img"));
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "add_shot")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_SHOT);
            }
        });
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field rather than a local, because createAskRequest runs again
                // from onSuccess once the upload returns.
                question = questionEt.getText().toString();
                if (TextUtils.isEmpty(question)) {
                    ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_cs_empty_advice"));
                } else if (!TextToolUtils.isStringLimited(question, 0, 1500)) {
                    ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_cs_limited_advice"));
                } else if (shot != null) {
                    requestDataWithDoor(createShotRequest());
                } else {
                    requestDataWithDoor(createAskRequest(""));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled or returns no URI, any earlier picture stays as it was.
        if (requestCode != PICK_SHOT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The stream is copied in 4096-byte chunks until read returns -1, so the whole picture
            // is held in memory before the upload.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            shot = bytes.toByteArray();
            String path = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
            // The suffix is the text after the last dot of the URI's last segment, e.g.
            // "IMG_1.jpg" gives "jpg". A segment with no dot, as many content URIs have, falls
            // back to "png".
            shotSuffix = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1) : "png";
            shotImg.setImageBitmap(BitmapFactory.decodeByteArray(shot, 0, shot.length));
        } catch (Exception e) {
            // Any read failure drops the picture, so submit then sends the question on its own.
            shot = null;
            ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_request_error"));
        }
    }

    private PicShotSubmitRequest createShotRequest() {
        // NO_WRAP keeps the Base64 text on one line, with no newlines inside the posted value.
        PicShotSubmitRequest request = new PicShotSubmitRequest(getActivity(), getMember().getUid(), getMember().getSign(),
                getMember().getTimestamp(), getMember().getGameCode(), Base64.encodeToString(shot, Base64.NO_WRAP), shotSuffix);
        request.setReqType(711);
        return request;
    }

    /**
     * img is empty for a question with no picture, or else the URL returned by the upload.
     */
    private CsAskRequest createAskRequest(String img) {
        CsAskRequest request = new CsAskRequest(getActivity(), getMember().getUid(), getMember().getSign(),
                getMember().getTimestamp(), getMember().getGameCode(),
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getParam("KEY_STRING_LANGUAGE"), "app", "android", PlatformConfig.Version.PACKAGE_VERSION, getParam("serverCode"), getParam("roleId"),
                question, img);
        request.setReqType(52);
        return request;
    }

    @Override
    public void onSuccess(int requestType, BaseResponse<?> rsp) {
        super.onSuccess(requestType, rsp);
        ResponseData data = (ResponseData) rsp.getData();
        // Any code other than "1000" shows the server's message and stops there, so a failed
        // upload never sends the question.
        if (!"1000".equals(data.getCode())) {
            ToastUtils.toast(getActivity(), data.getMessage());
        } else if (requestType == 711) {
            // The URL of the uploaded picture from the 711 reply goes into the question request.
            requestDataWithDoor(createAskRequest(data.getUrl()));
        } else if (requestType == 52) {
            ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_cs_submit_success"));
            Transfer.finishFragment(getActivity());
        }
    }
}
