/*
 * Reports platform CDN or platform config information to the SDK data service. Each method does so
 * only while EfunSDKData.isOpen is set and the config carries a non-empty code, passing that code
 * as the reported value.
 */
package com.talnora.sdkdata.commonEntrance;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdkdata.constants.Constant;
import com.talnora.sdkdata.entity.PlatformConfig;
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.talnora.sdkdata.entrance.SDKDataManager;

public class EfunSdkDataSubmitUtil {

	public static void submitPlatformCdn(Context context,PlatformConfig info) {

		if (EfunSDKData.isOpen) {

			// An empty code means there is nothing to report, so the method returns without
			// calling SDKDataManager.
			if (!EfunStringUtil.isNotEmpty(info.getCode())) {
				return;
			}

			SDKDataManager sdkDataManager = SDKDataManager.getInstance();
			sdkDataManager.submitOtherResult(context,info, Constant.PLATFORM_CDN,
					"other", false, "已接入", info.getCode());
		}		
	}

	public static void submitPlatformConfig(Context context,PlatformConfig info) {

		if (EfunSDKData.isOpen) {

			// Same guard as in submitPlatformCdn; only the Constant key passed to
			// submitOtherResult differs between the two methods.
			if (!EfunStringUtil.isNotEmpty(info.getCode())) {
				return;
			}

			SDKDataManager sdkDataManager = SDKDataManager.getInstance();
			sdkDataManager.submitOtherResult(context,info, Constant.PLATFORM_CONFIG,
					"other", false, "已接入", info.getCode());
		}		
	}
}
