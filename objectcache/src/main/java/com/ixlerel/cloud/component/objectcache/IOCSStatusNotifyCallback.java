package com.ixlerel.cloud.component.objectcache;

/**
 * <p>ObjectCache状态通知回调接口</p>
 */
public interface IOCSStatusNotifyCallback {
	
	/**
	 * 
	 * <p>ObjectCache在线/离线状态的回调处理</p>
	 * 
	 * @param status 在线/离线状态
	 */
	void notifyStatus(OCSStatus status);

}
