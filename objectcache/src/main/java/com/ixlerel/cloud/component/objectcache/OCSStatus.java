/*
 * Online/offline state values handed to IOCSStatusNotifyCallback.notifyStatus subscribers.
 */
package com.ixlerel.cloud.component.objectcache;

/**
 * <p>ObjectCache状态</p>
 */
public enum OCSStatus {
	
	/**
	 * Only these two constants exist, so a callback handling both covers every status.
	 */
	ON_LINE, OFF_LINE;

}
