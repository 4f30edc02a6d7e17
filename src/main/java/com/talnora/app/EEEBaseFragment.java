package com.talnora.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.priraren.plat.module.PlatDataModule;

import librarys.entity.member.Member;

/**
 * Base of the phone and email verification screens. They share one PlatDataModule, which the
 * person tab puts in the platform's map (KEY_BEAN_VF) before the first of them opens.
 */
public class EEEBaseFragment extends Fragment {
    protected PlatDataModule platDataModule;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platDataModule = (PlatDataModule) ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get("KEY_BEAN_VF");
    }

    public String getSDKParams(String key) {
        Object value = ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get(key);
        return value == null ? "" : value.toString();
    }

    public Member getMember() {
        return (Member) ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get("KEY_BEAN_MEMBER");
    }
}
