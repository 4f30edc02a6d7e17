package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.SwitchParameters;

/** Hears the switches fetched by EfunSwitchHelper, on the UI thread. */
public interface OnEfunSwitchCallBack {

    void switchCallBack(SwitchParameters switchParameters);
}
