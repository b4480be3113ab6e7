/*
 * Terminal device record that adds account info, a connection method and a heartbeat timeout to
 * the base device fields, all through plain getters and setters.
 */
package com.ixlerel.cloud.storage.business.device;

/**
 * 终端设备
 */
public class TerminalDeviceInfo extends BaseDeviceInfo {
	private TerminalAccountInfo accountInfo;
	private TerminalConnectMethod connMethod;
	private int heartbeat; // 终端失联最大秒数
	public TerminalAccountInfo getAccountInfo() {
		return accountInfo;
	}
	public void setAccountInfo(TerminalAccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}
	public TerminalConnectMethod getConnMethod() {
		return connMethod;
	}
	public void setConnMethod(TerminalConnectMethod connMethod) {
		this.connMethod = connMethod;
	}
	public int getHeartbeat() {
		return heartbeat;
	}
	/**
	 * Stores any int as given, including zero or negative; no range check is made.
	 */
	public void setHeartbeat(int heartbeat) {
		this.heartbeat = heartbeat;
	}
	
	
	
}
