/*
 * Maps the stored invite switch to activity codes. The activity notice type, matched
 * case-insensitively, picks an invite code and a matching rank code. Anything unrecognized, or no
 * stored switch, falls back to a string resource. getLocalSwitchInviteBean re-parses the stored
 * string through SwitchInviteBean on every call, and saveInviteSwitch writes that string.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.SwitchInviteBean;

public class EfunInviteHelper {

	public static String getActivityCodeInvite(Context context) {
		SwitchInviteBean switchInviteBean = getLocalSwitchInviteBean(context);
		if (switchInviteBean != null) {
			String value = switchInviteBean.getActivityNoticeType();
			// Returns the canonical spelling; for example, "flawfbinvite" gives "FlawFbInvite".
			if ("FlawFbInvite".equalsIgnoreCase(value)) {
				return "FlawFbInvite";
			}
			if ("SerialFbInvite".equalsIgnoreCase(value)) {
				return "SerialFbInvite";
			}
			if ("FbInvite".equalsIgnoreCase(value)) {
				return "FbInvite";
			}
		}
		// Reached when no switch is stored or the type matches none of the three codes.
		return EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}

	public static String getActivityCodeRank(Context context) {
		SwitchInviteBean switchInviteBean = getLocalSwitchInviteBean(context);
		if (switchInviteBean != null) {
			String activityCodeRank = switchInviteBean.getActivityNoticeType();
			// Each invite code has a rank twin: FlawFbInvite maps to FlawFbRank, SerialFbInvite to
			// SerialFbRank and FbInvite to FbRank.
			if ("FlawFbInvite".equalsIgnoreCase(activityCodeRank)) {
				return "FlawFbRank";
			}
			if ("SerialFbInvite".equalsIgnoreCase(activityCodeRank)) {
				return "SerialFbRank";
			}
			if ("FbInvite".equalsIgnoreCase(activityCodeRank)) {
				return "FbRank";
			}
		}
		return EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}

	public static SwitchInviteBean getLocalSwitchInviteBean(Context context) {
		String inviteSwitch = EfunDatabase
				.getSimpleString(context, "Efun.db", "EFUN_FB_INVITE_SWITCH");
		// A missing or empty stored value gives null, so both code getters use their resource
		// fallback.
		if (TextUtils.isEmpty(inviteSwitch)) {
			return null;
		}
		return new SwitchInviteBean(inviteSwitch);
	}

	public static void saveInviteSwitch(Context context, String invite) {
		EfunDatabase.saveSimpleInfo(context, "Efun.db",
				"EFUN_FB_INVITE_SWITCH", invite);
		EfunLogUtil.logI("efun fbinvite", "save inviteSwitch to local : " + invite);
	}

}
