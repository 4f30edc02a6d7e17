/*
 * Forwards event notifications either to a registered Java callback object or, when none is set,
 * to a Unity game object through UnitySendMessage. Every static method checks callBack first; if
 * it is null and api.m_strCallbackName is non-empty, the arguments are packed into one string and
 * sent to a fixed Unity method name, and otherwise the event is dropped.
 */
package com.alvivan.voiceengine;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class IAlviVanConferenceCallback {
	/**
	 * Static and shared by every handler; when set, it takes precedence over the Unity path.
	 */
	public static AlviVanCallBackInterface callBack = null;	

	public static void onEvent(int iEventType, int iError)
	{
		if(null == callBack)
		{
			if (null != api.m_strCallbackName && !api.m_strCallbackName.equals(""))
			{
				// Example: event type 3 with error 0 becomes "3_0"; Locale.US keeps the digits
				// ASCII whatever the device locale.
				String strMsg = String.format(Locale.US, "%d_%d", iEventType, iError);
				UnityPlayer.UnitySendMessage(api.m_strCallbackName, "OnAlviVanCallEvent", strMsg);
			}
		}
		else
		{
			callBack.onCallEvent(iEventType, iError);
		}
    }

	public static void OnCommonEventStatus(int iStatus, String channel, int err) {
		if (callBack == null) {
			if (null != api.m_strCallbackName && !api.m_strCallbackName.equals("")) {
				// Example: status 1, channel "room", error 0 gives "1,room,0".
				String strMsg = String.format(Locale.US, "%d,%s,%d", iStatus, channel, err);
				UnityPlayer.UnitySendMessage(api.m_strCallbackName, "OnCommonStatusEvent", strMsg);
			}
		} else {
			callBack.OnCommonEventStatus(iStatus, channel, err);
		}
	}

	public static void OnMemberChangeMsg(String event) {
		if(null == callBack) {
			if (null != api.m_strCallbackName && !api.m_strCallbackName.equals("")) {
				UnityPlayer.UnitySendMessage(api.m_strCallbackName, "OnMemberChangeEvent", event);
			}
		} else {
			// Unity receives the raw comma-separated string, while the Java callback gets it
			// already split, so "a,b" arrives as {"a", "b"}.
			String[] members = event.split(",");
			callBack.OnMemberChangeMsg(members);
		}
	}

	public static void OnRequestRestApi(String strResult) {
		if (callBack == null) {
			if (null != api.m_strCallbackName && !api.m_strCallbackName.equals("")) {
				UnityPlayer.UnitySendMessage(api.m_strCallbackName, "OnRequestRestApi", strResult);
			}
		} else {
			callBack.OnRequestRestApi(strResult);
		}
	}
}
