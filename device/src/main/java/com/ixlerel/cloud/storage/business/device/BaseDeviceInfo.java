package com.ixlerel.cloud.storage.business.device;

/**
 * 设备基础类
 */
public class BaseDeviceInfo {
	
}
