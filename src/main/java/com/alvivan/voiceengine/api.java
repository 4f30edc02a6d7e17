package com.alvivan.voiceengine;

/** The voice engine's settings that the event bridge reads. */
public class api {

    /** The Unity object that gets the events when no Java callback is set. */
    public static String m_strCallbackName = "";
}
