/*
 * Base fragment for the vf screens; it adds only an empty startRequest hook that subclasses may
 * override, and its lifecycle overrides just pass through to the parent.
 */
package com.talnora.app.support.module.person.vf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnora.app.EEEBaseFragment;

public class BaseVfFragment extends EEEBaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    protected void startRequest(){}

}
