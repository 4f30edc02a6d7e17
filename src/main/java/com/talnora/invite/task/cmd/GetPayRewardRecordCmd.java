/*
 * Fetches the current user's friend-payment reward records from the invite server's award-search
 * endpoint and gathers them into a GetPayFriendPayResponse. execute builds the endpoint from the
 * invite URL, posts page "1" and hands the body to parseResponse. parseResponse appends each award
 * to the response's RewardList. While the server returns a non-empty "page", it posts that page
 * and parses the result recursively. One response object, created at the start of each execute, is
 * shared by every parse step, so all pages collect into a single list. An empty body, a code other
 * than "1000" or an exception sets its code to "2000". Callers read it through getResponseObj
 * after execute returns.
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
import com.talnora.invite.task.response.GetPayFriendPayResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取朋友付费奖励记录
 */
public class GetPayRewardRecordCmd extends EfunBaseInviteCmd{
    
    /** TAG */
    private static String TAG = "GetPayRewardRecordCmd";

    /**  接口链接：只写出后缀，前缀由配置获取 */
    private static String SEARCH_AWARDS_API = "sh_searchAwards.shtml";
    /**
     * Full endpoint address, null until execute sets it; getResult posts to it, so getResult is
     * only meaningful after that point in execute.
     */
    private String site = null;
    protected String activityCode;
    private String rankingType;
    /**
     * Replaced at the start of each execute, so records from an earlier run are not carried over;
     * getResponseObj returns null before the first execute.
     */
    private GetPayFriendPayResponse responseObj;
    
    /**
     * 构造一个GetPayRewardRecordCmd
     * 
     * @param context
     * @param fullFriends
     * @param cb 回调
     */
    public GetPayRewardRecordCmd(Context context, FullFriends fullFriends, EfunCommandCallBack cb) {
        super(context, fullFriends, cb);
        // Both constructors run init, so activityCode is set before any request is built.
        init();
    }
    
    public GetPayRewardRecordCmd(Context context) {
        super(context);
        init();
    }


    @Override
    protected void init() {
        super.init();
        rankingType = "all";
        // A fixed suffix rather than a configured one: for gamecode "g" the value is
        // "gFriendsPay", which is sent as a parameter and also signed.
        activityCode = gamecode+"FriendsPay";
    }

    /**
     * Returns the raw body from HttpRequest.post; execute() passes page "1", parseResponse the
     * later pages.
     */
    private String getResult(String page) {
        return HttpRequest.post(site, makeParams(page));
    }
    
    /**
     * Writes into the inherited params map rather than a new map, so each page request overwrites
     * the same keys and only "page" differs between pages.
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
        
        // Both flags follow the same test. When the configured rank activity code is exactly
        // "SerialFbRank", isQueryRoleId and isSerial are both "1"; for any other value both are
        // "0".
        String codeRank = EfunInviteHelper.getActivityCodeRank(context);
        if(codeRank.equals("SerialFbRank")){
            params.put("isQueryRoleId", "1");
        }else{
            params.put("isQueryRoleId", "0");
        }
        
        if(codeRank.equals("SerialFbRank")){
            params.put("isSerial", "1");
        }else{
            params.put("isSerial", "0");
        }
        
        return params;
    }
    
    /**
     * The concatenation order is part of the digest. With appkey "k", timeStamp "t", uid "u",
     * gamecode "g" and activityCode "gX", the input is "ktuggX".
     */
    private String makeSignature() {
        String raw = appkey+timeStamp+uid+gamecode+activityCode;
        return EfunStringUtil.toMd5(raw, false);
    }
    
    /**
     * On an empty body, a code other than "1000" or a JSONException (a non-object element in
     * "awards", say), the code is set to "2000". A non-empty "page" is fetched and parsed the same
     * way, its awards added to the earlier pages' list.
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
            // Reuses the list already held on responseObj when there is one, which is how later
            // pages extend the first page's records instead of replacing them; a new list is made
            // only when none is held yet.
            RewardList rewardList = responseObj.getRewardList() == null ? new RewardList() : responseObj.getRewardList();
            if ( awardsArr != null){
                for(int i = 0 ;i < awardsArr.length(); i++){
                    Reward reward = new Reward();
                    JSONObject awardsObj = awardsArr.getJSONObject(i);
                    String rewardCode = awardsObj.optString("rewardCode");
                    String createTime = awardsObj.optString("createTime");
                    String remark = awardsObj.optString("remark");
                    // The award's "reward" field, not a field named "title", becomes the reward
                    // title.
                    String rewardTitle = awardsObj.optString("reward");
                    
                    reward.setCreateTime(createTime);
                    reward.setRewardCode(rewardCode);
                    reward.setRemarkContent(remark);
                    reward.setRewardTilte(rewardTitle);
                    rewardList.getPayRewardList().add(reward);
                }
            }
            
            // Code, message and list are stored before the next page is fetched. If a later page
            // fails, setErrorResponse overwrites code and message, but the records already added
            // stay in the list.
            responseObj.setCode(code);
            responseObj.setMessage(message);
            responseObj.setRewardList(rewardList);
            // A page value of "2" triggers a second post with page "2". The recursion stops when a
            // response omits "page" (optString then gives an empty string) or when any page fails.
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
    private void setErrorResponse(GetPayFriendPayResponse record) {
        record.setCode("2000");
        record.setMessage("get null leader board!");
    }
    
    /**
     * 获取朋友付费奖励记录命令
     */
    @Override
    public void execute() throws Exception{
        try {
            responseObj = new GetPayFriendPayResponse();
            EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd execute]");
            // A url already set on the command is kept; only an empty one is filled from the
            // configured invite URL.
            if( EfunStringUtil.isEmpty(url) ){
                url = ConfigUtils.getConfigedInviteUrl(context);
            }
            // Plain concatenation: base "B" gives "Bsh_searchAwards.shtml", so any separator must
            // already end the base URL.
            site = url + SEARCH_AWARDS_API;
            EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " 
                    + site + "]");
           // response keeps only the first page's raw body; getResponse returns that, while later
           // pages show up only in responseObj.
           response = getResult("1");
           if (!TextUtils.isEmpty(response)) {
               EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = "
                       + response + "]");
           }
           parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from the HTTP call or elsewhere also end in code "2000", and execute does
            // not rethrow them despite its throws clause.
            setErrorResponse(responseObj);
        }
    }

    @Override
    public String getResponse() {
        return response;
    }

    public GetPayFriendPayResponse getResponseObj() {
        return responseObj;
    }
    
    
    
}
