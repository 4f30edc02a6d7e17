/*
 * Checks how IAlviVanConferenceCallback routes voice events. With a Java callback set, each event
 * reaches its matching method and nothing goes to UnityPlayer. Without one, events go to
 * UnityPlayer under the name in api.m_strCallbackName. The @After step clears the callback, the
 * name and UnityPlayer.sent, because all three are static and would otherwise carry over into the
 * next test.
 */
package com.alvivan.voiceengine;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IAlviVanConferenceCallbackTest {

    @After
    public void reset() {
        IAlviVanConferenceCallback.callBack = null;
        api.m_strCallbackName = "";
        UnityPlayer.sent.clear();
    }

    @Test
    public void eventsReachTheJavaCallbackWhenOneIsSet() {
        final List<String> heard = new ArrayList<String>();
        api.m_strCallbackName = "VoiceObject";
        IAlviVanConferenceCallback.callBack = new AlviVanCallBackInterface() {
            public void onCallEvent(int eventType, int error) {
                heard.add("call " + eventType + " " + error);
            }

            public void OnCommonEventStatus(int status, String channel, int error) {
                heard.add("status " + status + " " + channel + " " + error);
            }

            public void OnMemberChangeMsg(String[] members) {
                heard.add("members " + Arrays.toString(members));
            }

            public void OnRequestRestApi(String result) {
                heard.add("rest " + result);
            }
        };
        IAlviVanConferenceCallback.onEvent(3, 0);
        IAlviVanConferenceCallback.OnCommonEventStatus(1, "room1", 0);
        // The members arrive as one comma-joined string, and the callback gets them split into an
        // array, as the expected text shows.
        IAlviVanConferenceCallback.OnMemberChangeMsg("ann,bob");
        IAlviVanConferenceCallback.OnRequestRestApi("{}");

        assertEquals("[call 3 0, status 1 room1 0, members [ann, bob], rest {}]", heard.toString());
        assertEquals(0, UnityPlayer.sent.size());
    }

    @Test
    public void withoutACallbackEventsGoToUnityByName() {
        api.m_strCallbackName = "VoiceObject";
        IAlviVanConferenceCallback.onEvent(3, 0);
        IAlviVanConferenceCallback.OnMemberChangeMsg("ann,bob");
        // With the name emptied, the REST reply is sent nowhere, which is why the expected list
        // has only two entries.
        api.m_strCallbackName = "";
        IAlviVanConferenceCallback.OnRequestRestApi("dropped");

        // Each sent entry reads object|method|message, and the event's type and error are joined
        // by an underscore: 3 and 0 give 3_0.
        assertEquals("[VoiceObject|OnAlviVanCallEvent|3_0, VoiceObject|OnMemberChangeEvent|ann,bob]",
                UnityPlayer.sent.toString());
    }
}
