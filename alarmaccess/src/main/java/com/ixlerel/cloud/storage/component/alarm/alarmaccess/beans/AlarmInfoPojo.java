/*
 * Holds one alarm record as eleven String fields, each with a getter and setter and no other
 * logic, so nothing is validated and unset fields stay null. Instances are what the alarm access
 * service saves, updates, returns from get and lists from find.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.beans;

/**
 * 将告警信息以数据对象形式来描述
 */
public class AlarmInfoPojo {

	/**
	 * Same String type as the id taken by the service's get and delete; nothing here fills or
	 * checks it.
	 */
	private String id; // 告警id
	private String sourceId; // 告警对象id
	/**
	 * Not among find's filters, which match on sourceId and sourceTypeId only.
	 */
	private String sourceIficationId; // 告警对象标识，用于区分同一主体的不同实例
	private String sourceTypeId; // 告警对象的主体信息
	private String alarmLevelId; // 告警等级
	private String alarmMethodId; // 告警方式
	private String alarmTypeId; // 告警类型
	private String alarmNatureId; // 告警重要性性质
	/**
	 * Times are plain strings with no parsing, so their format and start-before-end order rest
	 * with the caller, as for find's time parameters.
	 */
	private String alarmStartTime; // 告警开始时间，即发生或捕获时间
	private String alarmEndTime; // 告警结束时间，即消除或清除故障或事件的时间
	/**
	 * Held as a String, not a number, so a threshold reading keeps whatever text form the caller
	 * set.
	 */
	private String alarmRTValue; // 告警时针对特定触发机制的实时值，即：当告警是由某种或某阈值越限时，在告警时刻的实时值
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public String getSourceTypeId() {
		return sourceTypeId;
	}
	public void setSourceTypeId(String sourceTypeId) {
		this.sourceTypeId = sourceTypeId;
	}
	public String getAlarmLevelId() {
		return alarmLevelId;
	}
	public void setAlarmLevelId(String alarmLevelId) {
		this.alarmLevelId = alarmLevelId;
	}
	public String getAlarmMethodId() {
		return alarmMethodId;
	}
	public void setAlarmMethodId(String alarmMethodId) {
		this.alarmMethodId = alarmMethodId;
	}
	public String getAlarmTypeId() {
		return alarmTypeId;
	}
	public void setAlarmTypeId(String alarmTypeId) {
		this.alarmTypeId = alarmTypeId;
	}
	public String getAlarmNatureId() {
		return alarmNatureId;
	}
	public void setAlarmNatureId(String alarmNatureId) {
		this.alarmNatureId = alarmNatureId;
	}
	public String getAlarmStartTime() {
		return alarmStartTime;
	}
	public void setAlarmStartTime(String alarmStartTime) {
		this.alarmStartTime = alarmStartTime;
	}
	public String getAlarmEndTime() {
		return alarmEndTime;
	}
	public void setAlarmEndTime(String alarmEndTime) {
		this.alarmEndTime = alarmEndTime;
	}
	public String getAlarmRTValue() {
		return alarmRTValue;
	}
	public void setAlarmRTValue(String alarmRTValue) {
		this.alarmRTValue = alarmRTValue;
	}
	public String getSourceIficationId() {
		return sourceIficationId;
	}
	public void setSourceIficationId(String sourceIficationId) {
		this.sourceIficationId = sourceIficationId;
	}
}
