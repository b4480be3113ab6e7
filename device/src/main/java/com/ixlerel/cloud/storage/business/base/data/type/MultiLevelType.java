package com.ixlerel.cloud.storage.business.base.data.type;

/**
 * 多级类型
 */
public class MultiLevelType {
	
}
