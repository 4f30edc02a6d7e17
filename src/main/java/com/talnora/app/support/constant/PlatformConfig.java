/*
 * Holds static constants: the res-auto XML attribute namespace and a package version string.
 */
package com.talnora.app.support.constant;

public class PlatformConfig {
	public final static String namespace = "http://schemas.android.com/apk/res-auto";

	// 主要描述你当前的一些属性
	public static class Version {
		public final static String PACKAGE_VERSION = "2.7.1.3";
	}

}
