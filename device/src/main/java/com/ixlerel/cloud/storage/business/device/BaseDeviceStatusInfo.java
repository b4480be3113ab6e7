/*
 * Mutable bean pairing a device's coarse status category with a separate online flag, with no
 * checks on either value.
 */
package com.ixlerel.cloud.storage.business.device;

public class BaseDeviceStatusInfo {
	/**
	 * Stays null until set; it does not default to unknown.
	 */
	private CommonStatus commonStatus;
	private boolean bOnline;
	
	public static enum CommonStatus {
		normal,
		fault,
		maintain,
		poweroff,
		unknown
	}
	
	
	public CommonStatus getCommonStatus() {
		return commonStatus;
	}
	public void setCommonStatus(CommonStatus commonStatus) {
		this.commonStatus = commonStatus;
	}
	public boolean isbOnline() {
		return bOnline;
	}
	public void setbOnline(boolean bOnline) {
		this.bOnline = bOnline;
	}
	
	
	
	
}
