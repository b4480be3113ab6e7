package com.ixlerel.cloud.storage.business.device;

/**
 * 终端账号信息
 */
public class TerminalAccountInfo {
	
}
