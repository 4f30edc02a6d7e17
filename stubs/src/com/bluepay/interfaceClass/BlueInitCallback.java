/*
 * Stand-in for BluePay's init callback (Bluemobile carrier billing), which can't be had here.
 * Only the member the SDK calls.
 */
package com.bluepay.interfaceClass;

/** Hears how BluePay's Client.init ended: "200" ready, "404" failed. */
public interface BlueInitCallback {

    void initComplete(String loginResult, String resultDesc);
}
