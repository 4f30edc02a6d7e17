/*
 * Stand-in for BluePay's pay callback (Bluemobile carrier billing), which can't be had here.
 * Only the member the SDK calls.
 */
package com.bluepay.pay;

import java.io.Serializable;

/** Hears how a BluePay payment ended. */
public abstract class IPayCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract void onFinished(BlueMessage message);
}
