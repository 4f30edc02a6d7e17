/*
 * Fetches the awards the current user has sent to friends from the invite server's award-search
 * endpoint and collects them into a RewardRecord. execute forms the endpoint from the invite URL,
 * posts page "1" and passes the body to parseResponse. parseResponse appends each award, with the
 * friend's ids and draw status, to the record's send list. As long as the server returns a
 * non-empty "page", it fetches that page and parses it recursively. A single record, recreated on
 * each execute, is shared by all pages, and any failure marks it with code "2000".
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.RewardRecord;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取赠送奖励记录
 */
public class GetSendRewardRecordCmd extends EfunBaseInviteCmd{
    
    /** TAG */
    private static String TAG = "GetSendRewardRecordCmd";

    /**  接口链接：只写出后缀，前缀由配置获取 */
    private static String SEARCH_AWARDS_API = "sh_searchAwards.shtml";
    /**
     * Null until execute assigns it; getResult depends on it being set first.
     */
    private String site = null;
    protected String activityCode;
    private String rankingType;
    /**
     * Replaced at the start of each execute; null before the first one.
     */
    private RewardRecord responseObj;
    
    /**
     * 构造一个GetSendRewardRecordCmd
     * 
     * @param context
     * @param fullFriends
     * @param cb 回调
     */
    public GetSendRewardRecordCmd(Context context, FullFriends fullFriends, EfunCommandCallBack cb) {
        super(context, fullFriends, cb);
        init();
    }
    
    public GetSendRewardRecordCmd(Context context) {
        super(context);
        // Both constructors run init so that activityCode is ready before any request is built.
        init();
    }


    @Override
    protected void init() {
        super.init();
        rankingType = "all";
        // Game code plus the configured rank activity suffix, so "g" and "X" give "gX". It is
        // posted to the same endpoint as the pay-reward command, which uses the fixed "FriendsPay"
        // suffix instead.
        activityCode = gamecode+EfunInviteHelper.getActivityCodeRank(context);
    }

    /**
     * execute passes page "1" here, and parseResponse passes each later page the server names.
     */
    private String getResult(String page) {
        return HttpRequest.post(site, makeParams(page));
    }
    
    /**
     * Fills the inherited params map in place, so each page request overwrites the same keys;
     * unlike the pay-reward command it sends no isQueryRoleId or isSerial flags.
     */
    private Map<String, String> makeParams(String page) {
        params.put("gameCode", gamecode);
        params.put("signature", makeSignature());
        params.put("timestamp", timeStamp);
        params.put("userid", uid);
        params.put("activityCode", activityCode);
        params.put("language", language);
        params.put("packageName", packageName);
        params.put("appPlatform", appPlatform);
        params.put("versions", versions);
        params.put("page", page);
        return params;
    }
    
    /**
     * The order of concatenation is part of the digest: "k", "t", "u", "g" and "gX" give "ktuggX".
     */
    private String makeSignature() {
        String raw = appkey+timeStamp+uid+gamecode+activityCode;
        return EfunStringUtil.toMd5(raw, false);
    }
    
    /**
     * A code other than "1000", an empty body or a JSONException yields code "2000". A non-empty
     * "page" is fetched and parsed the same way, its awards added to the earlier pages' list.
     */
    private void parseResponse(String responseStr) {
        EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  parseResponse]");
        if( EfunStringUtil.isEmpty(responseStr) ){
            setErrorResponse(responseObj);
            return;
        }
        try {
            JSONObject json = new JSONObject(responseStr);
            String code = json.optString("code");
            
            if(!code.equals("1000")){
                setErrorResponse(responseObj);
                return;
            }
            
            String message = json.optString("message");
            String page = json.optString("page");
            
            JSONArray awardsArr = json.optJSONArray("awards");
            // The list already on responseObj is reused, so each further page appends to the
            // records of the pages before it.
            RewardList rewardList = responseObj.getRewardList() == null ? new RewardList() : responseObj.getRewardList();
            if ( awardsArr != null){
                for(int i = 0 ;i < awardsArr.length(); i++){
                    Reward reward = new Reward();
                    JSONObject awardsObj = awardsArr.getJSONObject(i);
                    String rewardCode = awardsObj.optString("rewardCode");
                    String createTime = awardsObj.optString("createTime");
                    String remark = awardsObj.optString("remark");
                    String rewardTitle = awardsObj.optString("reward");
                    
                    // Beyond the fields the pay-reward records carry, each sent award also records
                    // the friend's Facebook id, user id and draw status, each an empty string when
                    // missing.
                    String friendFbId = awardsObj.optString("friendFbId");
                    String friendUserId = awardsObj.optString("friendUserId");
                    String drawStatus = awardsObj.optString("drawStatus");
                    
                    reward.setCreateTime(createTime);
                    reward.setRewardCode(rewardCode);
                    reward.setRemarkContent(remark);
                    reward.setRewardTilte(rewardTitle);
                    
                    reward.setFriendFbId(friendFbId);
                    reward.setFriendUserId(friendUserId);
                    reward.setDrawStatus(drawStatus);
                    
                    rewardList.getSendRewardList().add(reward);
                }
            }
            
            // Stored before the next page is requested, so a failing later page changes only code
            // and message and leaves earlier records in the list.
            responseObj.setCode(code);
            responseObj.setMessage(message);
            responseObj.setRewardList(rewardList);
            
            // An absent or empty "page" ends the chain; a value such as "3" causes a post for page
            // "3" and another parse.
            if(!TextUtils.isEmpty(page)){
                parseResponse(getResult(page));
            }
        }catch(JSONException e){
            e.printStackTrace();
            setErrorResponse(responseObj);
        }

    }
    
    /**
     * 设置错误返回
     * @param record
     */
    private void setErrorResponse(RewardRecord record) {
        record.setCode("2000");
        record.setMessage("get null leader board!");
    }
    
    /**
     * 获取赠送奖励记录命令
     */
    @Override
    public void execute() throws Exception{
        try {
            responseObj = new RewardRecord();
            EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd execute]");
            if( EfunStringUtil.isEmpty(url) ){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
            // The suffix is appended directly, so the base URL must already end with its
            // separator.
            site = url + SEARCH_AWARDS_API;
            EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " 
                    + site + "]");
           // The raw body of the first page is the only one kept in response.
           response = getResult("1");
           if (!TextUtils.isEmpty(response)) {
               EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = "
                       + response + "]");
           }
           parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes code "2000"; execute does not rethrow it.
            setErrorResponse(responseObj);
        }
    }

    @Override
    public String getResponse() {
        return response;
    }

    public RewardRecord getResponseObj() {
        return responseObj;
    }
    
    
    
}
