/*
 * Base class for the phone and email verification fragments. In onCreate it copies the language,
 * the platform string and the member's game code, uid, timestamp and sign into the request module
 * held by platDataModule. It then builds phoneMailVfRqeust from the host activity and that module.
 * Subclasses call phoneMailVfRqeust from their listeners, so it stays null if platDataModule was
 * null at creation.
 */
package com.talnora.app.support.module.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.priraren.plat.request.PhoneMailVfRqeust;
import com.talnora.app.EEEBaseFragment;
import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.utils.CommonUtil;

public class VfBaseFragment extends EEEBaseFragment {

    /**
     * Created in onCreate, and only when platDataModule is present.
     */
    protected PhoneMailVfRqeust phoneMailVfRqeust;
    /**
     * Starts at 1 and is only read or written through the accessor pair below.
     */
    private int bind_rebing_change_statue = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (platDataModule != null) {
            platDataModule.getVfRequestMoudle().setLanguage(getSDKParams("KEY_STRING_LANGUAGE"));
            // The platform value is built by CommonUtil from the "efun_pf_platform" resource name
            // and the "area" SDK parameter.
            platDataModule.getVfRequestMoudle().setPlatform(CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getSDKParams("area")));
            platDataModule.getVfRequestMoudle().setGameCode(getMember().getGameCode());
            platDataModule.getVfRequestMoudle().setUid(getMember().getUid());
            platDataModule.getVfRequestMoudle().setTimestamp(getMember().getTimestamp());
            platDataModule.getVfRequestMoudle().setSign(getMember().getSign());
            // The host activity is cast to FragmentContainerManager, so hosting this fragment in
            // an activity of any other type throws ClassCastException here.
            phoneMailVfRqeust = new PhoneMailVfRqeust((FragmentContainerManager) getActivity(), platDataModule);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public int getBind_rebing_change_statue() {
        return bind_rebing_change_statue;
    }

    public void setBind_rebing_change_statue(int bind_rebing_change_statue) {
        this.bind_rebing_change_statue = bind_rebing_change_statue;
    }
}
