/*
 * Helpers for building request parameters and finding resources. getObjParams flattens any
 * object's declared fields into a string map by reflection. getOrderParams builds the map from
 * explicit getters and omits remark and efunLevel when they are empty. The two findString methods
 * build a resource name prefixed by the currency type, and getAppName reads the label of the
 * calling package.
 */
package com.talnora.pay.bluepay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class EfunParamsBuilder {


    /**
     * Covers only the fields declared on the runtime class, not inherited ones, and skips
     * serialVersionUID. Each value is converted with +"", so null becomes "null" and the int 5
     * becomes "5". Any exception ends the loop and returns the entries gathered so far. A null
     * argument fails at getClass, which sits outside the try.
     */
    public static <T> Map<String, String> getObjParams(T t) {
        Class c = t.getClass();
        Map<String, String> params = new HashMap<String, String>();
        try {
            Field field[] = c.getDeclaredFields();
            for (int i = 0; i < field.length; i++) {
                field[i].setAccessible(true);
                if(field[i].getName().equals("serialVersionUID")){
                    continue;
                }
                params.put(field[i].getName(), field[i].get(t) + "");
                // Every field name and value goes to the debug log, the user id included.
                EfunLogUtil.logD(field[i].getName() + ":" + field[i].get(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Uses fixed keys rather than reflection, so interfacetype is never sent. remark and efunLevel
     * are left out when null or empty. The other keys are added even when their value is null,
     * which HashMap allows.
     */
    public static Map<String, String> getOrderParams(BlueBillingParamBean param) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("userId", param.getUserId());
        dataMap.put("gameCode", param.getGameCode());
        dataMap.put("serverCode", param.getServerCode());
        dataMap.put("creditId", param.getCreditId());
        dataMap.put("payType", param.getPayType());
        dataMap.put("payFrom", param.getPayFrom());
        dataMap.put("gamePay", param.getGamePay());
        dataMap.put("stone", param.getStone());
        dataMap.put("moneyType", param.getMoneyType());
        dataMap.put("operator", param.getOperator());
        if (param.getRemark() != null && !param.getRemark().equals("")) {
            dataMap.put("remark", param.getRemark());
        }
        if (!TextUtils.isEmpty(param.getEfunLevel())) {
            dataMap.put("efunLevel", param.getEfunLevel());
        }
        return dataMap;
    }
    
    /**
     * 获取渠道字符串
     * */
    public static int findStringIdByName(Context context,String moneyType,String res){
        StringBuilder sb = new StringBuilder();
        sb.append("e");
        sb.append(moneyType.toLowerCase());
        sb.append("_");
        sb.append(res);
        return EfunResourceUtil.findStringIdByName(context, sb.toString());
    }


    /**
     * 获取渠道字符串
     * */
    public static String findStringByName(Context context,String moneyType,String res){
        StringBuilder sb = new StringBuilder();
        sb.append("e");
        sb.append(moneyType.toLowerCase());
        sb.append("_");
        sb.append(res);
        return EfunResourceUtil.findStringByName(context, sb.toString());
    }
    
    /**
     * Reads the label from the ApplicationInfo of the activity's own package. If the lookup throws
     * NameNotFoundException, ai stays null and is still passed on to getApplicationLabel.
     */
    public static String getAppName(Activity context) {
        PackageManager pm = null;
        ApplicationInfo ai = null;

        try {
            // 获得包管理器
            pm = context.getApplicationContext().getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return (String) pm.getApplicationLabel(ai);
    }

}
