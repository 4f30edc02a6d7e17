package com.alvivan.voiceengine;

/** The game's Java listener for the voice engine's events. */
public interface AlviVanCallBackInterface {

    void onCallEvent(int eventType, int error);

    void OnCommonEventStatus(int status, String channel, int error);

    void OnMemberChangeMsg(String[] members);

    void OnRequestRestApi(String result);
}
