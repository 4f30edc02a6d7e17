/*
 * A plain holder for the three parsed switch beans of one switch-server answer. It is handed to
 * OnEfunSwitchCallBack. Each setter replaces its bean, null included. Each getter returns whatever
 * was last set, so a caller must check each bean for null before using it.
 */
package com.talnora.platform.login.comm.bean;

import java.io.Serializable;

/** The switches of one answer of the switch server; a switch not asked for or not answered is null. */
public class SwitchParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null unless the login switch was set.
     */
    private SwitchLoginBean switchLoginBean;
    private SwitchNoticeBean switchNoticeBean;
    /**
     * Null unless the invite switch was set.
     */
    private SwitchInviteBean switchInviteBean;

    public SwitchLoginBean getSwitchLoginBean() {
        return switchLoginBean;
    }

    public void setSwitchLoginBean(SwitchLoginBean switchLoginBean) {
        this.switchLoginBean = switchLoginBean;
    }

    public SwitchNoticeBean getSwitchNoticeBean() {
        return switchNoticeBean;
    }

    public void setSwitchNoticeBean(SwitchNoticeBean switchNoticeBean) {
        this.switchNoticeBean = switchNoticeBean;
    }

    public SwitchInviteBean getSwitchInviteBean() {
        return switchInviteBean;
    }

    public void setSwitchInviteBean(SwitchInviteBean switchInviteBean) {
        this.switchInviteBean = switchInviteBean;
    }
}
