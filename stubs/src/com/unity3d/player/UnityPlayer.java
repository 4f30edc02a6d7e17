package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player (the host engine is not rebuilt here): it keeps each message sent
 * to a Unity object so that it can be read back.
 */
public class UnityPlayer {

    /** Each message as "object|method|text", oldest first. */
    public static final List<String> sent = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sent.add(gameObject + "|" + method + "|" + message);
    }
}
