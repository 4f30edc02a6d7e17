/*
 * Converts invite data between a map of uid to FacebookFriend lists and the {"invite":[...]} JSON
 * form. It also stores the friend-list and invite-list JSON under two keys in the "Efun.db" simple
 * store. createJsonFromMap reduces each friend to its fbid before calling createJson, and
 * getFriendListMapFromLocalJson parses that form back, restoring only the fbid.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FacebookFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {

	private static String TAG = "efun_DataUtils";


	/**
	 * Builds {"invite":[{"uid":key,"ids":[{"id":value}]}]} by concatenation, with no escaping of
	 * keys or values. Each deleteCharAt drops a trailing comma; an empty map or list has none, and
	 * gives an empty array.
	 */
	private static String createJson(Map<String, List<String>> map) {
		StringBuilder json = new StringBuilder();
		json.append("{\"invite\":[");
		// HashMap iteration order is not fixed, so the order of uids in the output can vary.
		for (String key : map.keySet()) {
			json.append("{\"uid\":\"" + key + "\",\"ids\":[");
			for (String score : map.get(key)) {
				json.append("{\"id\":\"" + score + "\"},");
			}
			// For example, uid "a" with ids "1" and "2" yields
			// {"invite":[{"uid":"a","ids":[{"id":"1"},{"id":"2"}]}]}.
			if (json.charAt(json.length() - 1) == ',') {
				json.deleteCharAt(json.length() - 1);
			}
			json.append("]},");
		}
		if (json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
		json.append("]}");

		EfunLogUtil.logI(TAG, "[DataUtils createJson] " + json.toString());
		return json.toString();
	}

	public static String createJsonFromMap(Map<String, List<FacebookFriend>> map) {
		Map<String, List<String>> map2 = new HashMap<String, List<String>>();
		for (Map.Entry<String, List<FacebookFriend>> entry : map.entrySet()) {
			List<String> listString = new ArrayList<String>();
			for (FacebookFriend f : entry.getValue()) {
				// Only the fbid survives the conversion; all other FacebookFriend data is dropped.
				listString.add(f.getFbid());
			}
			map2.put(entry.getKey(), listString);
		}
		return createJson(map2);
	}

	public static boolean friendListIsNULLOrEmpty(List<FacebookFriend> friendlist) {
		return friendlist == null || friendlist.isEmpty();
	}

	public static String getFriendListJsonFromLocalFriendList(Context context) {
		return EfunDatabase.getSimpleString(context, "Efun.db",
				"efun_invite_key_local_friend_list");
	}

	/**
	 * Null or empty input gives an empty map, while malformed JSON gives null, so callers must
	 * handle both. A repeated uid keeps the last list.
	 */
	public static Map<String, List<FacebookFriend>> getFriendListMapFromLocalJson(String localString) {
		Map<String, List<FacebookFriend>> map = new HashMap<String, List<FacebookFriend>>();
		if (!EfunStringUtil.isEmpty(localString)) {
			try {
				JSONObject cache = new JSONObject(localString);
				JSONArray invite = cache.getJSONArray("invite");
				for (int i = 0; i < invite.length(); i++) {
					JSONObject json = invite.getJSONObject(i);
					String key = json.getString("uid");
					JSONArray ids = json.getJSONArray("ids");
					List<FacebookFriend> values = new ArrayList<FacebookFriend>();
					for (int j = 0; j < ids.length(); j++) {
						FacebookFriend fFriend = new FacebookFriend();
						JSONObject jsonObject = ids.getJSONObject(j);
						fFriend.setFbid(jsonObject.getString("id"));
						values.add(fFriend);
					}
					map.put(key, values);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				map = null;
			}
		}
		return map;
	}

	/**
	 * Despite its name, this reads the stored invite-list JSON.
	 */
	public static String getInviteListJsonToLocalFriendList(Context context) {
		return EfunDatabase.getSimpleString(context, "Efun.db",
				"efun_invite_key_local_invite_list");
	}

	/**
	 * Overwrites any earlier value stored under the key.
	 */
	public static void saveFriendListJsonToLocalFriendList(Context context, String json) {
		EfunDatabase.saveSimpleInfo(context, "Efun.db",
				"efun_invite_key_local_friend_list", json);

	}

	public static void saveInviteListJsonToLocalFriendList(Context context, String json) {
		EfunDatabase.saveSimpleInfo(context, "Efun.db",
				"efun_invite_key_local_invite_list", json);

	}

}
