/*
 * Shows the screen reached once a phone number or email address has been verified, filled from
 * platDataModule and the member record. onCreateView does all the work. It inflates the layout and
 * stops early when data is missing, then branches on platDataModule.isVfMail() to choose the
 * texts, the value shown and which member flag is set to "1". Its click listeners hand the work to
 * phoneMailVfRqeust, which VfBaseFragment builds in onCreate, so that step must have run with a
 * non-null platDataModule. In phone mode it also passes the award button and award layout to
 * acquireMemberDetailData as soon as the view is built.
 */
package com.talnora.app.support.module.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.plat.module.request.PhoneMailVfMoudle;
import com.talnora.app.support.utils.L;
import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.TrackingUtils;

/**
 * vf完成
 */

public class PersionVfFinishFragment extends VfBaseFragment {

    /**
     * Root of the inflated layout; every other view here is looked up inside it, and it is what
     * onCreateView returns on every path.
     */
    View contentView;
    TextView phoneNumberTextView;
    TextView changePhoneNumberOrMailTextView;
    View hasGetAwardLayout;
    View receiveAwardTextView;
    TextView titleView;
    /**
     * Set from platDataModule in onCreateView. The change listener reads its email, so the early
     * returns that leave it unset also skip wiring that listener.
     */
    PhoneMailVfMoudle userPhoneMailVfMoudle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // VfBaseFragment.onCreate fills the request module and creates phoneMailVfRqeust, which
        // the listeners below rely on.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.d("Fragment onCreate");
        contentView = inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "eee_pf_fragment_vf_phone_finish"), container, false);
        // Without platDataModule the bare layout is returned with no texts or listeners, because
        // every step below reads from it.
        if (platDataModule == null) {
            return contentView;
        }
        userPhoneMailVfMoudle = platDataModule.getVfRequestMoudle();
        // With no request module the fragment is closed through Transfer, and the inflated view is
        // still returned.
        if (userPhoneMailVfMoudle == null) {
            Transfer.finishFragment(getActivity());
            return contentView;
        }
        titleView = (TextView) contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_title_tv_id"));
        receiveAwardTextView = contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_receive_award_id"));
        changePhoneNumberOrMailTextView = (TextView) contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_tv_change_phone_number"));
        phoneNumberTextView = (TextView) contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_vf_send_phone_mail_value"));
        // Only the mail branch sets this label's text; in phone mode it keeps whatever the layout
        // gives it.
        TextView vf_st = (TextView) contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "currentvfstr_id"));
        hasGetAwardLayout = contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_tv_has_get_award"));
        // Mail mode: title, label and change-button texts come from string resources, the member's
        // email is shown, and the member's bind-email flag is set to "1" as soon as this screen is
        // built.
        if (platDataModule.isVfMail()) {
            titleView.setText(EfunResourceUtil.findStringByName(getActivity(), "eee_text_vf_phone_emial_2"));
            vf_st.setText(EfunResourceUtil.findStringByName(getActivity(), "eee_text_vf_phone_emial_30"));
            changePhoneNumberOrMailTextView.setText(EfunResourceUtil.findStringByName(getActivity(), "eee_text_vf_phone_emial_4"));
            phoneNumberTextView.setText(getMember().getEmail());
            getMember().setBindEmail("1");
        } else {
            // Phone mode hides the change button, which also keeps its listener from firing, and
            // marks the member's phone as authorised with "1".
            changePhoneNumberOrMailTextView.setVisibility(View.GONE);
            titleView.setText(EfunResourceUtil.findStringByName(getActivity(), "eee_text_vf_phone_emial_1"));
            getMember().setIsAuthPhone("1");
            // A non-empty selected value is joined to the phone with a dash, so a value "X" and
            // phone "123" show "X-123"; an empty value shows only "123".
            if (!TextUtils.isEmpty(platDataModule.getSelectDataResponseModule().getValue())) {
                phoneNumberTextView.setText(platDataModule.getSelectDataResponseModule().getValue() + "-" + getMember().getPhone());
            } else {
                phoneNumberTextView.setText(getMember().getPhone());
            }
        }
        contentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "goBack_id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });

        // The award button is only kept visible for phone verification.
        if (platDataModule.isVfMail()) {
            receiveAwardTextView.setVisibility(View.GONE);
        }
        receiveAwardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.track("个人中心", "手机验证领奖", getMember().getGameCode());
                // receiveAward gets both the button and the has-got layout so it can act on those
                // two views.
                phoneMailVfRqeust.receiveAward(receiveAwardTextView, hasGetAwardLayout);
            }
        });
        changePhoneNumberOrMailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (platDataModule.isVfMail()) {
                    TrackingUtils.track("个人中心", "更换邮箱", getMember().getGameCode());
                } else {
                    TrackingUtils.track("个人中心", "更换手机", getMember().getGameCode());
                }
                // Passes the request module's email and the fixed argument 3, whichever mode is
                // active; in phone mode the button is already hidden.
                phoneMailVfRqeust.acquireVfCodeFromServer(userPhoneMailVfMoudle.getEmail(), 3);
            }
        });

        // Runs once per view creation and only for phone mode, matching the award button that only
        // this mode shows.
        if (!platDataModule.isVfMail()) {
            phoneMailVfRqeust.acquireMemberDetailData(receiveAwardTextView, hasGetAwardLayout);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
