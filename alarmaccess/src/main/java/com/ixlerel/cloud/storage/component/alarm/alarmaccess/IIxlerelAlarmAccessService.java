/*
 * Declares the storage contract for platform alarm records held as AlarmInfoPojo objects. Save,
 * update and delete each come in a single form and a list form that return a boolean, and get
 * fetches one record by a String id.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess;

import com.ixlerel.cloud.storage.component.alarm.alarmaccess.beans.AlarmInfoPojo;

import java.util.List;

/**
 * 为平台告警系统提供基础接口，完成平台告警信息的基本存取操作
 */
public interface IIxlerelAlarmAccessService {

	public boolean save(AlarmInfoPojo alarmInfo);
	
	public boolean save(List<AlarmInfoPojo> alarmInfos);
	
	public boolean update(AlarmInfoPojo alarmInfo);
	
	public boolean update(List<AlarmInfoPojo> alarmInfos);
	
	public AlarmInfoPojo get(String id);
	
	public List<AlarmInfoPojo> find(String sourceId, String sourceTypeId, List<String> alarmLevelIds, 
			List<String> alarmMethodIds, List<String> alarmTypeIds, String alarmNatureId, 
			String alarmStartTime, String alarmEndTime, long offset, long limit);
	
	public List<AlarmInfoPojo> find(String sourceId, String sourceTypeId, List<String> alarmLevelIds, 
			List<String> alarmMethodIds, List<String> alarmTypeIds, String alarmNatureId, 
			String alarmStartTime, String alarmEndTime);
	
	/**
	 * Its parameters repeat find's eight filters in the same order, so one set of arguments can
	 * serve both calls.
	 */
	public long count(String sourceId, String sourceTypeId, List<String> alarmLevelIds, 
			List<String> alarmMethodIds, List<String> alarmTypeIds, String alarmNatureId, 
			String alarmStartTime, String alarmEndTime);
	
	public boolean delete(String id);
	
	public boolean delete(List<String> ids);
}
