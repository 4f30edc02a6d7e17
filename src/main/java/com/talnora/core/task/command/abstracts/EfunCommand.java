package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * A piece of work run off the UI thread: execute() does it, getResponse() holds its answer, and
 * the callback hears of it on the UI thread.
 */
public abstract class EfunCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commandMsg;
    private transient EfunCommandCallBack callback;

    public abstract void execute() throws Exception;

    public abstract String getResponse();

    /** The reply's raw bytes, for commands that keep them. */
    public byte[] getRawResponseData() {
        return null;
    }

    public String getCommandMsg() {
        return commandMsg;
    }

    /** The progress message shown while the command runs. */
    public void setCommandMsg(String commandMsg) {
        this.commandMsg = commandMsg;
    }

    public EfunCommandCallBack getCallback() {
        return callback;
    }

    public void setCallback(EfunCommandCallBack callback) {
        this.callback = callback;
    }
}
