/*
 * DAO contract for alarm records that also exposes its database session, so callers can run their
 * own transactions.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.dao;

import ixlerel.cloud.framework.data.db.dao.IDao;
import ixlerel.cloud.framework.data.db.dao.datasource.IDbSession;

/**
 * 报警信息访问接口
 */
public interface IAlarmAccessDao extends IDao {
	public IDbSession getSession();
}
