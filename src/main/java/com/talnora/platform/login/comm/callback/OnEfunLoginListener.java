package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** The game's listener: the end of a login (1000/1006 with userId, timestamp, sign; 1101 closed). */
public interface OnEfunLoginListener {

    void onFinishLoginProcess(LoginParameters params);
}
