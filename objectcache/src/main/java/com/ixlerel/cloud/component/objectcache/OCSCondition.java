/*
 * Carries one search condition that is set only through the constructor: there are no setters, and
 * nothing here checks key, operator or value for null, so the getters return exactly what the
 * caller passed.
 */
package com.ixlerel.cloud.component.objectcache;

/**
 * <p>List元素的查找条件: 属性名(可为a.b形式)、比较操作符及比较值</p>
 */
public class OCSCondition {

	/**
	 * <p>比较操作符</p>
	 */
	public enum OCSOperator {
		EQUAL, LIKE, LESS, LESS_OR_EQUAL, GREATER_OR_EQUAL, GREATER
	}

	private String key;

	private OCSOperator operator;

	private Object value;

	public OCSCondition(String key, OCSOperator operator, Object value) {
		this.key = key;
		this.operator = operator;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public OCSOperator getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}

}
