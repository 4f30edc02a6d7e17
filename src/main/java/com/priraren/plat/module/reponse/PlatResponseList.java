/*
 * Carries the code and message of BaseResponseModule plus the area list that
 * JsonPareser.paresAreaCodeSelectData fills in.
 */
package com.priraren.plat.module.reponse;

import java.util.ArrayList;

/** A reply holding a list of areas. */
public class PlatResponseList extends BaseResponseModule {
	/**
	 * Stays null unless the reply had an "areas" array.
	 */
	private ArrayList<AreaCodeSelectDataResponseModule> responseModules;

	public ArrayList<AreaCodeSelectDataResponseModule> getResponseModules() {
		return responseModules;
	}

	public void setResponseModules(ArrayList<AreaCodeSelectDataResponseModule> responseModules) {
		this.responseModules = responseModules;
	}
}
