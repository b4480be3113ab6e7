/*
 * Hibernate-backed alarm DAO that takes one session from the injected factory when the factory is
 * set and keeps it for its lifetime.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.dao.impl;

import com.ixlerel.cloud.storage.component.alarm.alarmaccess.dao.IAlarmAccessDao;

import ixlerel.cloud.framework.data.db.dao.HibernateDao;
import ixlerel.cloud.framework.data.db.dao.datasource.HibernateDbSessionFactory;
import ixlerel.cloud.framework.data.db.dao.datasource.IDbSession;

/**
 * 报警信息访问实现类
 */
public class AlarmAccessDaoImpl extends HibernateDao implements IAlarmAccessDao {

	private HibernateDbSessionFactory sessionFactory;
	private IDbSession session;

	/**
	 * Opening the session here and passing it to setSession means every later DAO call uses this
	 * one session, the same object getSession returns.
	 */
	public void setSessionFactory(HibernateDbSessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
		//获取一个Session
		session = this.sessionFactory.getSession();
		setSession(session);		
	}
	
	@Override
	public IDbSession getSession() {
		return session;
	}
}
