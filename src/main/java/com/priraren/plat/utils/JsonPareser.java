package com.priraren.plat.utils;

import com.priraren.plat.module.reponse.AreaCodeSelectDataResponseModule;
import com.priraren.plat.module.reponse.PlatResponseList;
import com.priraren.plat.module.reponse.VfFinishResponseModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads the verification calls' replies. */
public class JsonPareser {

	/** The areas of the reply's "areas" list; the list stays null when the reply has none. */
	public static PlatResponseList paresAreaCodeSelectData(String raw) {
		PlatResponseList list = new PlatResponseList();
		list.setRawResponse(raw);
		try {
			JSONArray areas = new JSONObject(raw).optJSONArray("areas");
			if (areas != null) {
				ArrayList<AreaCodeSelectDataResponseModule> modules = new ArrayList<AreaCodeSelectDataResponseModule>();
				for (int i = 0; i < areas.length(); i++) {
					modules.add(new AreaCodeSelectDataResponseModule(areas.getJSONObject(i).optString("name"),
							areas.getJSONObject(i).optString("value")));
				}
				list.setResponseModules(modules);
			}
		} catch (Exception ignore) {
		}
		return list;
	}

	/** The bound address and the gift flags of the reply's result; never null. */
	public static VfFinishResponseModule paresSendVfCodeToServer(String raw) {
		VfFinishResponseModule module = new VfFinishResponseModule();
		module.setRawResponse(raw);
		JSONObject result = module.getResultJsonObject();
		if (result != null) {
			module.setPhone(result.optString("phone"));
			module.setEmail(result.optString("email"));
			module.setMd5Phone(result.optString("md5Phone"));
			module.setEncryptEmail(result.optString("encryptEmail"));
			module.setFinished(result.optBoolean("isFinished"));
			module.setGetAward(result.optBoolean("isGetAward"));
			module.setHasGetAward(result.optBoolean("hasGetAward"));
		}
		return module;
	}
}
