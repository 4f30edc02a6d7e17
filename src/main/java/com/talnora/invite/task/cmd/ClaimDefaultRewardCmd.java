/*
 * Claims the default reward by posting a signed form to the invite server and storing the reply's
 * code, message and serial in a public ClaimReceivedGiftResponse. The constructor runs init, which
 * fixes the reward code and activity code. execute then builds the parameters and signature from
 * inherited command fields, posts them and parses the body. Callers read giftResponse directly,
 * because no getter is provided for it.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取默认奖励
 *
 */
public class ClaimDefaultRewardCmd extends EfunBaseInviteCmd {
    private static String CLAIM_DEFAULT_REWARD_API ="invite_receivedGiftPackage.shtml";
    private static String TAG = "ClaimDefaultRewardCmd";
    public ClaimReceivedGiftResponse giftResponse;
    /**
     * Overwritten by init during construction, so the value sent is whatever the default reward
     * carries.
     */
    private String rewardcode="N/A";
    protected String activityCode;
    public ClaimDefaultRewardCmd(Context context, FullFriends fullFriends,
                           EfunCommandCallBack callback) {
        super(context, fullFriends, callback);
        // init must run before execute, because makeParams and makeSignature read activityCode and
        // rewardcode.
        init();
    }



    private Map<String, String> makeParams() {
        // The same timeStamp field goes into both the signature and the timestamp parameter, so
        // the two always agree. Repeated calls overwrite keys in the inherited map instead of
        // adding new ones.
        params.put("signature",
                makeSignature());
        params.put("timestamp",timeStamp);
        params.put("gameCode", gamecode);
        params.put("serverCode", fullFriends.getMe().getServerid());
        params.put("activityCode", activityCode);
        params.put("roleid", fullFriends.getMe().getRoleid());
        params.put("userid", uid);
        params.put("rewardCode",rewardcode);
        params.put("language",language);
        params.put("inviteType", "FB");
        return params;
    }

    private String makeSignature() {
        // The parts are joined in a fixed order: appkey, timestamp, game code, server id, activity
        // code. A null part is joined as the text "null".
        return EfunStringUtil.toMd5(appkey+timeStamp+gamecode+fullFriends.getMe().getServerid()+activityCode,false);
    }

    private void parseResponse(String response) {
        try {
            EfunLogUtil.logI("efunmojin", response);
            // Missing JSON keys become empty strings because of the "" defaults, so the setters
            // never receive null.
            if(!EfunStringUtil.isEmpty(response)){
                JSONObject mainObject = new JSONObject(response);
                String code = mainObject.optString("code","");
                String message = mainObject.optString("message","");
                String serial = mainObject.optString("serial","");
                giftResponse.setCode(code);
                giftResponse.setMessage(message);
                giftResponse.setSerialCode(serial);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void execute() throws Exception {

        try {
            // A new response object on every run, so no code or serial from an earlier claim
            // carries over.
            giftResponse = new ClaimReceivedGiftResponse();
            EfunLogUtil.logI(TAG, "[ClaimDefaultRewardCmd execute]");
            // The URL is filled from config only while empty; after that this instance keeps it
            // for later runs.
            if(EfunStringUtil.isEmpty(url)){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
            String site = url + CLAIM_DEFAULT_REWARD_API;
            EfunLogUtil.logI(TAG, "[ClaimDefaultRewardCmd  execute, site = " + site + "]");
            response = HttpRequest.post(site, makeParams());
            if (!TextUtils.isEmpty(response)) {
                EfunLogUtil.logI(TAG, "[ClaimDefaultRewardCmd  execute, response = " + response + "]");
                parseResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getResponse() {
        return response;
    }

    @Override
    protected void init() {
        super.init();
        rewardcode = fullFriends.getDefaultReward().getRewardCode();
        // With game code "g1" and helper result "X", the activity code is "g1X".
        activityCode = gamecode + EfunInviteHelper.getActivityCodeInvite(context);
    }

}
