package com.ixlerel.cloud.storage.business.device;

import com.ixlerel.cloud.storage.business.base.data.type.MultiLevelType;

/**
 * 设备类型元数据
 */
public class DeviceTypeMeta extends MultiLevelType {
}
