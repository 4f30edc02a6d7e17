package com.talnora.invite.task.cmd.base;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the invite centre's server commands: the player's state and the values every request
 * sends. The constructors only keep their arguments; each command calls init() after super(...),
 * so its own field initialisers have run before init() fills the shared values.
 */
public abstract class EfunBaseInviteCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	protected transient Context context;
	protected transient FullFriends fullFriends;
	protected Map<String, String> params = new HashMap<String, String>();
	/** The base URL; empty means the configured invite URL (ConfigUtils). */
	protected String url = "";
	protected String response;
	protected String appkey;
	protected String timeStamp;
	protected String gamecode;
	protected String uid;
	protected String language;
	protected String packageName;
	protected String appPlatform;
	protected String versions;
	protected String thirdPlate = "FB";

	public EfunBaseInviteCmd(Context context) {
		this.context = context;
	}

	public EfunBaseInviteCmd(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		this.context = context;
		this.fullFriends = fullFriends;
		setCallback(callback);
	}

	/**
	 * Reads the settings and the player's uid, and takes one time stamp that the signature and the
	 * sent "timestamp" share.
	 */
	protected void init() {
		appkey = EfunResConfiguration.getAppKey(context);
		gamecode = EfunResourceUtil.findStringByName(context, "efunGameCode");
		language = EfunResConfiguration.getSDKLanguage(context);
		timeStamp = String.valueOf(System.currentTimeMillis());
		uid = fullFriends == null ? "" : fullFriends.getUid();
		packageName = context.getPackageName();
		appPlatform = EfunResConfiguration.getAppPlatform(context);
		versions = EfunLocalUtil.getVersionName(context);
	}
}
