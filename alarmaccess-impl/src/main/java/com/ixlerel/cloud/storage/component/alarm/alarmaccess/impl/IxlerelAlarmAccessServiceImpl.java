/*
 * Saves, updates, queries, counts and deletes alarm records through a DAO fetched from BeanService
 * on each call. Each write method clears the DAO's session, begins a transaction, makes one batch
 * DAO call and commits. On a DataBaseException it rolls back and returns false instead of
 * throwing. Reads run without an explicit transaction and report a DataBaseException as null, or
 * as 0 for count. The query methods build the same Criteria from their filters, adding each filter
 * only when its argument is non-blank or non-empty, and one find adds paging on top.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.impl;

import com.ixlerel.cloud.storage.component.alarm.alarmaccess.IIxlerelAlarmAccessService;
import com.ixlerel.cloud.storage.component.alarm.alarmaccess.beans.AlarmInfoPojo;
import com.ixlerel.cloud.storage.component.alarm.alarmaccess.dao.IAlarmAccessDao;
import com.ixlerel.cloud.storage.component.alarm.alarmaccess.dao.impl.AlarmAccessDaoImpl;

import java.util.List;

import ixlerel.cloud.framework.data.db.dao.criteria.Criteria;
import ixlerel.cloud.framework.data.db.dao.criteria.Restrictions;
import ixlerel.cloud.framework.data.db.dao.datasource.DataBaseException;
import ixlerel.cloud.framework.data.db.dao.datasource.IDbSession;
import ixlerel.cloud.utility.core.BeanService;

/**
 * 报警管理服务
 * The DAO's one session is shared, so each method holds this service's lock while it uses the
 * session, and calls from several threads do not interleave their transactions.
 */
public class IxlerelAlarmAccessServiceImpl implements IIxlerelAlarmAccessService {

	private BeanService beanService;

	public BeanService getBeanService() {
		return beanService;
	}

	public void setBeanService(BeanService beanService) {
		this.beanService = beanService;
	}
	
	/**
	 * 从spring中获取IAlarmAccessDao的实例
	 */
	public IAlarmAccessDao getAsaDao(){
		return beanService.getBean(AlarmAccessDaoImpl.class);
	}

	/**
	 * Returns true only after the commit succeeds. A DataBaseException from clear, begin, insert
	 * or commit leads to a rollback and a false result, and a failed rollback still yields false.
	 * Exceptions of other types propagate to the caller.
	 */
	public synchronized boolean save(AlarmInfoPojo alarmInfoPojo) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			// Clearing first keeps objects left in the shared session by an earlier call out of
			// this transaction.
			session.clear();
			session.beginTransaction();
			// The single record is wrapped in a one-element array because insert takes an array of
			// records.
			aaDao.insert(new AlarmInfoPojo[]{alarmInfoPojo});
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Inserts the whole list in one transaction, with one commit or one rollback for the batch. A
	 * null list throws NullPointerException out of the method.
	 */
	public synchronized boolean save(List<AlarmInfoPojo> alarmInfoPojos) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			session.clear();
			session.beginTransaction();
			aaDao.insert(alarmInfoPojos.toArray());
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Same transaction and rollback handling as the single-record save, applied to an update.
	 */
	public synchronized boolean update(AlarmInfoPojo alarmInfoPojo) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			session.clear();
			session.beginTransaction();
			aaDao.update(new AlarmInfoPojo[]{alarmInfoPojo});
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Updates every record in the list within one transaction, in the same pattern as the list
	 * save.
	 */
	public synchronized boolean update(List<AlarmInfoPojo> alarmInfoPojos) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			session.clear();
			session.beginTransaction();
			aaDao.update(alarmInfoPojos.toArray());
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Reads by primary key without beginning a transaction or clearing the session. A
	 * DataBaseException is printed and null is returned, so a null result may also mean a database
	 * failure.
	 */
	public synchronized AlarmInfoPojo get(String id) {
		AlarmInfoPojo ai=null;
		try {
			IAlarmAccessDao aaDao = getAsaDao();
			ai=(AlarmInfoPojo)aaDao.selectOne(AlarmInfoPojo.class, id);
		} catch (DataBaseException e) {
			e.printStackTrace();
		}
		return ai;
	}

	public synchronized List<AlarmInfoPojo> find(String sourceId, String sourceTypeId,
			List<String> alarmLevelIds, List<String> alarmMethodIds,
			List<String> alarmTypeIds, String alarmNatureId,
			String alarmStartTime, String alarmEndTime, long beginIndex, long endIndex) {
		List<AlarmInfoPojo> aiflist=null;
		Criteria mWhere=new Criteria();
		// Text filters are trimmed and skipped when null or blank, so passing null for every
		// filter adds no restriction at all.
		if(sourceId!=null&&!"".equals(sourceId.trim())){//设备编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceId", sourceId.trim()));
		}
		if(sourceTypeId!=null&&!"".equals(sourceTypeId.trim())){//设备类型编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceTypeId", sourceTypeId.trim()));
		}
		if(alarmLevelIds!=null&&alarmLevelIds.size()>0){//报警级别编号
			// Sizing the array to the list lets toArray fill it in place and yields a String[] for
			// the IN restriction.
			String[] strArry=new String[alarmLevelIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmLevelId", alarmLevelIds.toArray(strArry)));
		}
		if(alarmMethodIds!=null&&alarmMethodIds.size()>0){//报警方式编号
			String[] strArry=new String[alarmMethodIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmMethodId", alarmMethodIds.toArray(strArry)));
		}
		if(alarmTypeIds!=null&&alarmTypeIds.size()>0){//报警类型编号
			String[] strArry=new String[alarmTypeIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmTypeId", alarmTypeIds.toArray(strArry)));
		}
		if(alarmNatureId!=null&&!"".equals(alarmNatureId.trim())){//报警性质编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "alarmNatureId", alarmNatureId.trim()));
		}
		// The time range is added only when both bounds are non-blank, and a single bound on its
		// own is ignored. Unlike the other text filters, the bounds are passed untrimmed.
		if(alarmStartTime!=null&&!"".equals(alarmStartTime.trim())&&alarmEndTime!=null&&!"".equals(alarmEndTime.trim())){//报警时间
			mWhere.add(Restrictions.between(AlarmInfoPojo.class, "alarmStartTime", alarmStartTime, alarmEndTime));
		}
		// Paging applies only when beginIndex >= 0 and endIndex > beginIndex, with endIndex
		// treated as exclusive: beginIndex 20 and endIndex 30 give first result 20 and at most 10
		// rows. Otherwise no paging is set and every match is returned.
		if (beginIndex>=0&&endIndex>beginIndex) {// 分页
			// Each long is turned into an int by parsing its decimal string, so an index above
			// Integer.MAX_VALUE throws NumberFormatException, which is not caught here.
			mWhere.setFirstResult(Integer.parseInt(beginIndex+""));// 设定结果开始
			mWhere.setMaxResults(Integer.parseInt(endIndex+"") - Integer.parseInt(beginIndex+""));// 设定最大数量
		}
		try {
			IAlarmAccessDao aaDao = getAsaDao();
			aiflist=aaDao.<AlarmInfoPojo>selectList(AlarmInfoPojo.class, null, mWhere);
		} catch (DataBaseException e) {
			e.printStackTrace();
		}
		// Null after a DataBaseException, which a caller can tell apart from an empty result list.
		return aiflist;
	}
	
	/**
	 * Applies the same filter rules as the paged find but returns every matching record.
	 */
	public synchronized List<AlarmInfoPojo> find(String sourceId, String sourceTypeId,
			List<String> alarmLevelIds, List<String> alarmMethodIds,
			List<String> alarmTypeIds, String alarmNatureId,
			String alarmStartTime, String alarmEndTime) {
		List<AlarmInfoPojo> aiflist=null;
		Criteria mWhere=new Criteria();
		if(sourceId!=null&&!"".equals(sourceId.trim())){//设备编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceId", sourceId.trim()));
		}
		if(sourceTypeId!=null&&!"".equals(sourceTypeId.trim())){//设备类型编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceTypeId", sourceTypeId.trim()));
		}
		if(alarmLevelIds!=null&&alarmLevelIds.size()>0){//报警级别编号
			String[] strArry=new String[alarmLevelIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmLevelId", alarmLevelIds.toArray(strArry)));
		}
		if(alarmMethodIds!=null&&alarmMethodIds.size()>0){//报警方式编号
			String[] strArry=new String[alarmMethodIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmMethodId", alarmMethodIds.toArray(strArry)));
		}
		if(alarmTypeIds!=null&&alarmTypeIds.size()>0){//报警类型编号
			String[] strArry=new String[alarmTypeIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmTypeId", alarmTypeIds.toArray(strArry)));
		}
		if(alarmNatureId!=null&&!"".equals(alarmNatureId.trim())){//报警性质编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "alarmNatureId", alarmNatureId.trim()));
		}
		if(alarmStartTime!=null&&!"".equals(alarmStartTime.trim())&&alarmEndTime!=null&&!"".equals(alarmEndTime.trim())){//报警时间
			mWhere.add(Restrictions.between(AlarmInfoPojo.class, "alarmStartTime", alarmStartTime, alarmEndTime));
		}
		try {
			IAlarmAccessDao aaDao = getAsaDao();
			aiflist=aaDao.<AlarmInfoPojo>selectList(AlarmInfoPojo.class, null, mWhere);
		} catch (DataBaseException e) {
			e.printStackTrace();
		}
		return aiflist;
	}

	/**
	 * Uses the same filter rules as find, so for the same arguments its total matches the size of
	 * the unpaged result. A DataBaseException yields 0, the same value as no matches.
	 */
	public synchronized long count(String sourceId, String sourceTypeId,
			List<String> alarmLevelIds, List<String> alarmMethodIds,
			List<String> alarmTypeIds, String alarmNatureId,
			String alarmStartTime, String alarmEndTime) {
		long rstsize=0;
		Criteria mWhere=new Criteria();
		if(sourceId!=null&&!"".equals(sourceId.trim())){//设备编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceId", sourceId.trim()));
		}
		if(sourceTypeId!=null&&!"".equals(sourceTypeId.trim())){//设备类型编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "sourceTypeId", sourceTypeId.trim()));
		}
		if(alarmLevelIds!=null&&alarmLevelIds.size()>0){//报警级别编号
			String[] strArry=new String[alarmLevelIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmLevelId", alarmLevelIds.toArray(strArry)));
		}
		if(alarmMethodIds!=null&&alarmMethodIds.size()>0){//报警方式编号
			String[] strArry=new String[alarmMethodIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmMethodId", alarmMethodIds.toArray(strArry)));
		}
		if(alarmTypeIds!=null&&alarmTypeIds.size()>0){//报警类型编号
			String[] strArry=new String[alarmTypeIds.size()];
			mWhere.add(Restrictions.in(AlarmInfoPojo.class, "alarmTypeId", alarmTypeIds.toArray(strArry)));
		}
		if(alarmNatureId!=null&&!"".equals(alarmNatureId.trim())){//报警性质编号
			mWhere.add(Restrictions.eq(AlarmInfoPojo.class, "alarmNatureId", alarmNatureId.trim()));
		}
		if(alarmStartTime!=null&&!"".equals(alarmStartTime.trim())&&alarmEndTime!=null&&!"".equals(alarmEndTime.trim())){//报警时间
			mWhere.add(Restrictions.between(AlarmInfoPojo.class, "alarmStartTime", alarmStartTime, alarmEndTime));
		}
		try {
			IAlarmAccessDao aaDao = getAsaDao();
			rstsize=aaDao.count(AlarmInfoPojo.class, mWhere);
		} catch (DataBaseException e) {
			e.printStackTrace();
		}
		return rstsize;
	}

	/**
	 * Deletes one id within a transaction, with the same rollback-and-false handling as save.
	 */
	public synchronized boolean delete(String id) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			session.clear();
			session.beginTransaction();
			aaDao.delete(AlarmInfoPojo.class, new String[]{id});
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Removes every listed id in one transaction, passing the ids as an Object[]. A null list
	 * throws NullPointerException out of the method.
	 */
	public synchronized boolean delete(List<String> ids) {
		IDbSession session = null;
		IAlarmAccessDao aaDao = getAsaDao();
		try {
			session = aaDao.getSession();
			session.clear();
			session.beginTransaction();
			aaDao.delete(AlarmInfoPojo.class, ids.toArray());
			session.commit();
			return true;
		} catch (DataBaseException e) {
			e.printStackTrace();
			try {
				session.rollback();
				return false;
			} catch (DataBaseException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}
}
