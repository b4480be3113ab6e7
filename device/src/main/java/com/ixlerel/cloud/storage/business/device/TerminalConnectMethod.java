/*
 * Empty type used as the terminal device's connection method field.
 */
package com.ixlerel.cloud.storage.business.device;

public class TerminalConnectMethod {
	
}
