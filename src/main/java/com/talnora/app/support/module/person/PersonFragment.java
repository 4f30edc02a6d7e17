/*
 * Shows the player's name, gold and bindings and leads to the gift centre, the personal info and
 * the phone or email verification. create wires the four entries and, only when no member is
 * cached, requests one as type 6. onSuccess stores an accepted member under KEY_BEAN_MEMBER and
 * redraws. show also runs on every onResume, so returning from another screen refreshes the
 * values. Every entry goes through open, which does nothing until a member exists. verify stores a
 * fresh PlatDataModule under KEY_BEAN_VF before it opens the first verification screen.
 */
package com.talnora.app.support.module.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.priraren.plat.module.PlatDataModule;
import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.module.person.gift.GiftCenterContainerFragment;
import com.talnora.app.support.module.person.info.CollectionFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.member.Member;
import librarys.entity.member.MemberRole;
import librarys.http.request.MemberRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.MemberResponse;

/**
 * The person tab: the player's name and gold, and the ways to the gift centre, the personal info
 * and the phone and email binding.
 */
public class PersonFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_person");
    }

    /**
     * Looks views up in childView, so it needs the layout in place; show checks childView for this
     * reason.
     */
    private View find(String id) {
        return childView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), id));
    }

    @Override
    protected void create(View view, Bundle bundle) {
        find("person_gift").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new GiftCenterContainerFragment(), "gift_center");
            }
        });
        find("person_info").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new CollectionFragment(), "person_info");
            }
        });
        find("person_phone").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone counts as bound only when isAuthPhone is exactly "1".
                verify(false, "1".equals(getMember().getIsAuthPhone()));
            }
        });
        find("person_email").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(true, getMember().memberIsBindEmail());
            }
        });
        // The member is fetched only when none is held, so a cached member skips the request.
        if (getMember() == null) {
            MemberRequest request = new MemberRequest(getActivity(), getParam("uid"),
                    CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getParam("sign"),
                    getParam("timestamp"), getParam("gameCode"), "app", PlatformConfig.Version.PACKAGE_VERSION, getParam("KEY_STRING_LANGUAGE"), "android");
            request.setReqType(6);
            requestData(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume so that a binding finished elsewhere shows up when the player
        // comes back.
        show();
    }

    /** The member's name, gold and bindings, once the member is known. */
    private void show() {
        Member member = getMember();
        // Does nothing until both the view and the member exist; onSuccess calls it again once the
        // member arrives.
        if (childView == null || member == null) {
            return;
        }
        ((TextView) find("person_name")).setText(member.getUsername());
        ((TextView) find("person_gold")).setText(String.valueOf(member.getGoldValue()));
        ((TextView) find("person_phone_value")).setText("1".equals(member.getIsAuthPhone())
                ? "+" + member.getAreaCode() + " " + member.getPhone()
                : EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_not_bound"));
        ((TextView) find("person_email_value")).setText(member.memberIsBindEmail() ? member.getEmail()
                : EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_not_bound"));
    }

    @Override
    public void onSuccess(int requestType, BaseResponse<?> rsp) {
        // Only a member with code "1000" is accepted; any other reply leaves the map and the view
        // unchanged.
        Member member = ((MemberResponse) rsp).getData();
        if (member != null && "1000".equals(member.getCode())) {
            // The role comes from the serverCode and roleId parameters, because the reply itself
            // does not carry them.
            member.setMemberRole(new MemberRole(getParam("serverCode"), getParam("roleId")));
            getPlatformMap().put("KEY_BEAN_MEMBER", member);
            show();
        }
    }

    private void open(Fragment fragment, String tag) {
        // A tap before the member is known is silently ignored.
        if (getMember() != null) {
            ((FragmentContainerManager) getActivity()).addFragment(fragment, tag);
        }
    }

    /** A new verification (one module shared by its screens): a first bind, or a change of the bound address. */
    private void verify(boolean mail, boolean bound) {
        // Each tap creates a new module and overwrites any earlier one under KEY_BEAN_VF, so no
        // state carries over from a previous attempt.
        PlatDataModule module = new PlatDataModule();
        module.setVfMail(mail);
        getPlatformMap().put("KEY_BEAN_VF", module);
        // A bound email goes straight to the finish screen with the email preset. A bound phone
        // opens the address screen in state 3. Anything unbound opens it in state 1.
        if (mail && bound) {
            module.getVfRequestMoudle().setEmail(getMember().getEmail());
            open(new PersionVfFinishFragment(), "PERSION_PHONE_VF_FINISH_FRAGMENT");
        } else {
            PersionPhoneVfFragment fragment = new PersionPhoneVfFragment();
            fragment.setBind_rebing_change_statue(bound ? 3 : 1);
            open(fragment, "PERSION_PHONE_VF_FRAGMENT");
        }
    }
}
