/*
 * Serializable result bean that holds three lists of ItemInfo entries along with a code and a
 * message string. Each getter returns the stored reference itself and each setter replaces it, so
 * callers share the same list instances.
 */
package librarys.entity.person;

import java.io.Serializable;
import java.util.ArrayList;

public class UtilsResult implements Serializable {
	/**
	 * All three lists stay null until their setters run, because nothing creates them here, so
	 * readers must check for null.
	 */
	private ArrayList<ItemInfo> areaArray;
	private ArrayList<ItemInfo> occupationArray;
	private ArrayList<ItemInfo> favouriteGameArray;

	private String code;
	private String message;

	public ArrayList<ItemInfo> getAreaArray() {
		return areaArray;
	}

	public String getCode() {
		return code;
	}

	public ArrayList<ItemInfo> getFavouriteGameArray() {
		return favouriteGameArray;
	}

	public String getMessage() {
		return message;
	}

	public ArrayList<ItemInfo> getOccupationArray() {
		return occupationArray;
	}

	public void setAreaArray(ArrayList<ItemInfo> areaArray) {
		this.areaArray = areaArray;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFavouriteGameArray(ArrayList<ItemInfo> favouriteGameArray) {
		this.favouriteGameArray = favouriteGameArray;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOccupationArray(ArrayList<ItemInfo> occupationArray) {
		this.occupationArray = occupationArray;
	}

}
