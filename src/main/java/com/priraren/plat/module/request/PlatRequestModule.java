/*
 * Request model for the member detail call. It adds package and game version fields, plus platform
 * defaults, to the common fields.
 */
package com.priraren.plat.module.request;

public class PlatRequestModule extends BaseRequestMoudle {

	private String packageVersion = "";
	private String version = "android";
	private String fromType = "app";// 来源
	private String gameVersion = "";

	public String getFromType() {
		return fromType;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public String getVersion() {
		return version;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
