/*
 * Channel device record: base device fields plus a parent id string and an integer channel number,
 * both stored without validation.
 */
package com.ixlerel.cloud.storage.business.device;

/**
 * 通道基础类
 */
public class ChannelDeviceInfo extends BaseDeviceInfo {
	private String parentId;
	private int channel;
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	
	
	
}
