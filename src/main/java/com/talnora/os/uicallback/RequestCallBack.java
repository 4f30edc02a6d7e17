package com.talnora.os.uicallback;

/** Tells a screen whether its request now needs a verification code. */
public interface RequestCallBack {
	void inValidate(boolean flag);
}
