package com.ixlerel.cloud.component.objectcache;

import java.util.List;
import java.util.Map;

/**
 * <p>ObjectCacheSparse对象集群义务接口</p>
 */
public interface IObjectCacheService {

	/**
	 * <p>订阅ObjectCache在线/离线状态</p>
	 * 
	 * @param callback 在线/离线状态通知回调
	 * 
	 * @return 订阅ID (备注:可型如:UUID)
	 */
	String subscribeStatus(IOCSStatusNotifyCallback callback);

	/**
	 * <p>退订ObjectCache在线/离线状态</p>
	 * 
	 * @param subscriptionId 原订阅ID
	 * 
	 * @return 退订是否成功:
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #subscribeStatus(IOCSStatusNotifyCallback)}
	 * 
	 */
	boolean unsubscribeStatus(String subscriptionId);

	/**
	 * <p>判断是否为ObjectCache基本允许存储的Object对象 :</p>
	 * <li>String对象</li>
	 * <li>Number对象[包含：Double,Float,Integer,Long...等]</li>
	 * <li>基本数据类型</li>
	 * <li>基本数据类型的封装类型</li>
	 * 
	 * @param obj 目标对象
	 * 
	 * @return 是否是基本允许存储的Object对象:
	 * <li>true  - 是</li>
	 * <li>false - 否</li>
	 */
	boolean isBaseObject(Object obj);
	
	/**
	 * <p>判断是否为可基本被ObjectCache允许存储的Object类型CalssType :</p>
	 * <li>String对象</li>
	 * <li>Number对象[包含：Double,Float,Integer,Long...等]</li>
	 * <li>基本数据类型</li>
	 * <li>基本数据类型的封装类型</li>
	 * 
	 * @param clazz 目标对象的CalssType
	 * 
	 * @return 是否是基本允许存储的Object类型CalssType:
	 * <li>true  - 是</li>
	 * <li>false - 否</li>
	 */
	<T> boolean isBaseObject(Class<T> clazz);

	/**
	 * <p>判断键对应的对象是否存在</p>
	 * 
	 * @param key 键名称
	 * 
	 * @return 键对应的对象是否存在：
	 * <li>true  - 存在</li>
	 * <li>false - 不存在</li>
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #get(String, Class<T>)}
	 * @see {@link #delete(String)}
	 */
	boolean exist(String key);
	
	/**
	 * <p>保存数据到ObjectCache中</p>
	 * 
	 * @param key 键
	 * 
	 * @param value 对应保存的数据 (必须是基本数据类型或者String类型的数据)
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #get(String, Class<T>)}
	 * @see {@link #delete(String)}
	 */
	boolean save(String key, Object value);
	
	/**
	 * <p>根据指定的键获取相关数据</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关数据对象
	 * 
	 * @throw ClassCastException
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #exist(String)}
	 * @see {@link #delete(String)}
	 * @see {@link #isBaseObject(Class)}
	 */
	<T> T get(String key, Class<T> clazz) throws ClassCastException;
	
	/**
	 * <p>根据指定的键删除相关数据和其键</p>
	 * @param key 键名称
	 * 
	 * @return 删除是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #save(String, Object)}
	 * @see {@link #get(String, Class<T>)}
	 */
	boolean delete(String key);

	/**
	 * <p>保存Object序列化的数据到ObjectCache中</p>
	 * 
	 * @param key 键
	 * 
	 * @param value 对应保存的数据 (必须要实现Object序列化接口)
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #setObjectAttribute(String, String, Object)}
	 */
	boolean saveObject(String key, Object value);
	
	/**
	 * <p>保存Object序列化的数据到ObjectCache中, 并且指定要保存的对象中的某些属性</p>
	 * 
	 * @param key 键
	 * 
	 * @param value 对应保存的数据 (必须要实现Object序列化接口)
	 * 
	 * @param attributes 需要保存的属性名数组
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #setObjectAttribute(String, String, Object)}
	 */
	boolean saveObject(String key, Object value, List<String> attributes);

	/**
	 * <p>按指定的类型保存对象到ObjectCache中, 并且排除对象中的某些属性</p>
	 * 
	 * @param key 键
	 * 
	 * @param value 对应保存的数据
	 * 
	 * @param clazz 保存时所按的对象类型
	 * 
	 * @param attributes 不保存的属性名列表
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 */
	boolean saveObject(String key, Object value, Class<?> clazz, List<String> attributes);

	/**
	 * <p>根据指定的键获取相关对象数据</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关数据对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #saveObject(String, Object)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getObjectAttribute(String, String, Class<T>)}
	 */
	<T> T getObject(String key, Class<T> clazz);
	
	/**
	 * <p>根据指定的键获取相关对象数据, 并以Map对应的信息填充相应的属性值</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @param attributesMap 需要Hook的各个属性名/属性值对应信息
	 * 
	 * @return 相关数据对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #saveObject(String, Object)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getObjectAttribute(String, String, Class<T>)}
	 */
	<T> T getObject(String key, Class<T> clazz, Map<String, String> attributesMap);
	
	/**
	 * <p>根据指定的键获取Object相应属性值的相关数据</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param attribute 要获取的属性名称
	 * 
	 * @param clazz 要返回的属性目标对象类型
	 * 
	 * @return 相关属性值数据对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #saveObject(String, Object)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #setObjectAttribute(String, String, Object)}
	 */
	<T> T getObjectAttribute(String key, String attribute, Class<T> clazz);
	
	/**
	 * <p>设置Object指定相应属性对应的值</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param attribute 要获取的属性名称
	 * 
	 * @param value 要设置的属性对应的值
	 * 
	 * @return 设置的属性值是否成功
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #saveObject(String, Object)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getObjectAttribute(String, String, Class<T>)}
	 */
	boolean setObjectAttribute(String key, String attribute, Object value);
	
	/**
	 * <p>根据指定的键删除相关数据</p>
	 * @param key 键名称
	 * 
	 * @return 删除是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #saveObject(String, Object)}
	 * @see {@link #getObject(String, Class<T>)}
	 * @see {@link #getObject(String, Class<T>, Map)}
	 */
	boolean deleteObject(String key);
	

	/**
	 * <p>在指定的List对象键下增加一个Object对象成员</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param item 需要保存的Object对象
	 * 
	 * @return 新增是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #removeListObjectItem(String, List<OCSCondition>)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 */
	boolean addListObjectItem(String key, Object item);
	
	/**
	 * <p>在List键的指定索引位置插入一个Object对象成员</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param index 要插入的索引位置
	 * 
	 * @param item 需要插入的Object对象
	 * 
	 * @return 插入是否成功
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #removeListObjectItem(String, List<OCSCondition>)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 */
	boolean insertListObjectItem(String key, Integer index, Object item);
	
	/**
	 * <p>替换List键相应索引的Object对象成员</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param index index 对应的索引位置
	 * 
	 * @param item 要替换的新的Object对象
	 * 
	 * @return 替换是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #removeListObjectItem(String, List<OCSCondition>)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 */
	boolean replaceListObjectItem(String key, Integer index, Object item);
	
	/**
	 * <p>删除List键相应索引的Object对象成员</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param index 要删除的索引
	 * 
	 * @return 删除是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, List<OCSCondition>)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 */
	boolean removeListObjectItem(String key, Integer index);
	
	/**
	 * 
	 * <p>删除指定条件的List中的元素</p>
	 * 
	 * @param key 指定List的名称
	 * 
	 * @param conditions 需要删除的元素条件
	 * 
	 * @return 是否删除成功
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 */
	boolean removeListObjectItem(String key, List<OCSCondition> conditions);

	/**
	 * <p>删除List中指定属性等于指定值的元素</p>
	 * 
	 * @param key 指定List的名称
	 * 
	 * @param attribute 属性名称(可为a.b形式)
	 * 
	 * @param value 属性值
	 * 
	 * @return 是否删除成功
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 */
	boolean removeListObjectItem(String key, String attribute, Object value);
	
	/**
	 * 
	 * <p>查找指定条件的List
	 * 
	 * @param key 指定List的名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @param conditions 索引指定List的条件
	 * 
	 * @return 相关数据的索引作为Key, 相应的内容作为Value的Map对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 */
	<T> Map<Integer, T> indexListObjectItem(String key, Class<T> clazz, List<OCSCondition> conditions);

	/**
	 * <p>查找List中指定属性等于指定值的元素</p>
	 * 
	 * @param key 指定List的名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @param attribute 属性名称(可为a.b形式)
	 * 
	 * @param value 属性值
	 * 
	 * @return 相关数据的索引作为Key, 相应的内容作为Value的Map对象
	 */
	<T> Map<Integer, T> indexListObjectItem(String key, Class<T> clazz, String attribute, Object value);

	
	/**
	 * 
	 * <p>获取指定List键的指定索引位置的相关数据</p>
	 * 
	 * @param key 指定List的名称
	 * 
	 * @param index 指定数据的当前索引位置
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关数据对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 */
	<T> T getListObjectItem(String key, Integer index, Class<T> clazz);
	
	/**
	 * <p>根据指定的键获取相关List分页数据集</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param page 第几页(1起始)
	 * 
	 * @param pageSize 每页数据条数
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关数据分页对象
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #listObjectSize(String)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 */
	<T> List<T> getListObjectItems(String key, int page, int pageSize, Class<T> clazz);
	
	/**
	 * <p>根据指定的List键获取当前数据成员的数量</p>
	 * 
	 * @param key 键名称
	 * 
	 * @return 当前数据成员的数量
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 */
	int listObjectSize(String key);

	/**
	 * <p>根据指定的键获取相关List对象数据集</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关数据集
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #saveListObject(String, List<T>)}
	 * @see {@link #indexListObjectItem(String, Class<T>, List<OCSCondition>)}
	 * @see {@link #listObjectSize(String)}
	 */
	<T> List<T> getListObject(String key, Class<T> clazz);
	
	/**
	 * <p>保存对象的数据集合到ObjectCache中</p>
	 * 
	 * @param key 键
	 * 
	 * @param list 对应保存的数据 (必须要实现Object序列化接口)
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #listObjectSize(String)}
	 */
	<T> boolean saveListObject(String key, List<T> list);
	
	/**
	 * <p>根据指定的键删除相关数据和其键</p>
	 * @param key 键名称
	 * 
	 * @return 删除是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #addListObjectItem(String, Object)}
	 * @see {@link #insertListObjectItem(String, Integer, Object)}
	 * @see {@link #replaceListObjectItem(String, Integer, Object)}
	 * @see {@link #getListObjectItem(String, Integer, Class<T>)}
	 * @see {@link #removeListObjectItem(String, Integer)}
	 * @see {@link #getListObjectItems(String, int, int, Class<T>)}
	 * @see {@link #getListObject(String, Class<T>)}
	 * @see {@link #listObjectSize(String)}
	 */
	boolean deleteListObject(String key);

	
	/**
	 * <p>添加一个Map对象的数据项到ObjectCache中的Map对象中,如果MapKey本身已经存在,则Map会替换原MapKey对应的Value值</p>
	 * 
	 * @param key Map对象在OCS中的键
	 * 
	 * @param mapKey 添加的数据项的Key值
	 * 
	 * @param mapValue 添加的数据项的值
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #mapObjectSize(String)}
	 * @see {@link #getMapObject(String, Class<K>, Class<V>)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 * 
	 * 
	 * @return 添加是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 */
	boolean saveMapObjectItem(String key, Object mapKey, Object mapValue);
	
	/**
	 * <p>根据指定的键获取ObjectCache中相关的Map的Key集数据集</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关Map的Key集
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 */
	<K> List<K> getMapObjectKeys(String key, Class<K> clazz);
	
	/**
	 * <p>根据指定的键获取ObjectCache中相关的Map的Value集数据集</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @param clazz 要返回的目标对象类型
	 * 
	 * @return 相关Map的Value集
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 */
	<V> List<V> getMapObjectValues(String key, Class<V> clazz);
	
	/**
	 * <p>判断指定的Map Key是否存在于OCS指定的Map结构对象中</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @param mapKey 判断是否存在的Map Key
	 * 
	 * @return 是否存在于OCS指定的Map结构对象中
	 * <li>true:存在</li>
	 * <li>false:不存在</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 * 
	 */
	boolean existMapObjectItemKey(String key, Object mapKey);
	
	/**
	 * <p>根据指定的键和Map的Key值获取ObjectCache中相关的Map的相应Key所对应的Value</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @param mapKey 获取Value值的Map Key值
	 * 
	 * @param clazz 要返回的Value的目标对象类型
	 * 
	 * @return 相关Map的指定Key所对应的Value
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 */
	<V> V getMapObjectItemValue(String key, Object mapKey, Class<V> clazz);

	/**
	 * <p>根据指定的键和Map的Key值删除ObjectCache中相关的Map的相应数据项</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @param mapKey 要删除的Map Key
	 * 
	 * @return 是否删除成功
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 */
	boolean removeMapObjectItem(String key, Object mapKey);

	/**
	 * <p>根据指定的键获取ObjectCache中相关的Map的元素数量</p>
	 * 
	 * @param key  对应Map对象在OCS中的键
	 * 
	 * @return 相关Map的元素数量
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 */
	int mapObjectSize(String key);

	/**
	 * <p>根据指定的键获取相关的Map对象的数据集</p>
	 * 
	 * @param key 键名称
	 * 
	 * @param keyClass 要返回的Map的目标对象Key类型
	 * 
	 * @param valueClass 要返回的Map的目标对象Value类型
	 * 
	 * @return 相关Map对象的数据集
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #saveMapObject(String, Map<K, V>)}
	 * @see {@link #mapObjectSize(String)}
	 */
	<K, V> Map<K, V> getMapObject(String key, Class<K> keyClass, Class<V> valueClass);

	/**
	 * <p>保存Map对象的数据集合到ObjectCache中</p>
	 * 
	 * @param key 保存保存Map对象的OCS键名
	 * 
	 * @param map 对应保存的数据Map对象 (Map的Value必须要实现Object序列化接口)
	 * 
	 * @return 保存动作是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #getMapObject(String, Class<K>, Class<V>)}
	 * @see {@link #mapObjectSize(String)}
	 */
	<K, V> boolean saveMapObject(String key, Map<K, V> map);
	
	/**
	 * <p>根据指定的键删除相关Map的对象数据</p>
	 * @param key 键名称
	 * 
	 * @return 删除是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #exist(String)}
	 * @see {@link #deleteObject(String)}
	 * @see {@link #getMapObjectKeys(String, Class<K>)}
	 * @see {@link #getMapObjectValues(String, Class<V>)}
	 * @see {@link #existMapObjectItemKey(String, Object)}
	 * @see {@link #getMapObjectItemValue(String, Object, Class<V>)}
	 * @see {@link #removeMapObjectItem(String, Object)}
	 * @see {@link #getMapObject(String, Class<K>, Class<V>)}
	 * @see {@link #mapObjectSize(String)}
	 */
	boolean deleteMapObject(String key);
	
	/**
	 * <p>为ObjectCache里面的对应键设置过期时间,时间到达以后，对应的键以及其键值都会被OCS自动删除</p>
	 * 
	 * @param key 当前要设置的键名称
	 * 
	 * @param seconds 当前要设置的键的过期时间(以秒为单位)
	 * 
	 * @return 过期时间设置是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #getExpire(String)}
	 */
	boolean setExpire(String key, int seconds);
	
	/**
	 * <p>获得当前键对应的过期时间(以秒为单位)</p>
	 * 
	 * @param key 要查询的键名称
	 * 
	 * @return 对应的过期时间(以秒为单位)
	 * 
	 * @see {@link #setExpire(String, int)}
	 */
	int getExpire(String key);

	/**
	 * <p>重命名ObjectCache对应的键名称</p>
	 * 
	 * @param oldKey 原键名称
	 * 
	 * @param newKey 新键名称
	 * 
	 * @return 键重命名是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #save(String, Object)}
	 */
	boolean keyRename(String oldKey, String newKey);
	
	/**
	 * <p>ObjectCache对应的键原值的每次递增操作</p>
	 * 
	 * @param key 当前处理的键
	 * 
	 * @param increment 原键值的递增量
	 * 
	 * @return 递增处理是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #keyDecrBy(String, int)}
	 * @see {@link #keyIncrByFloat(String, float)}
	 * @see {@link #keyDecrByFloat(String, float)}
	 */
	boolean keyIncrBy(String key, int increment);
	
	/**
	 * <p>ObjectCache对应的键原值的每次递减操作</p>
	 * 
	 * @param key 当前处理的键
	 * 
	 * @param decrement 原键值的递减量
	 * 
	 * @return 递减处理是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #keyIncrBy(String, int)}
	 * @see {@link #keyIncrByFloat(String, float)}
	 * @see {@link #keyDecrByFloat(String, float)}
	 */
	boolean keyDecrBy(String key, int decrement);
	
	/**
	 * <p>ObjectCache对应的键原值的每次递增操作,此项操作适合于处理Float数据</p>
	 * 
	 * @param key 当前处理的键
	 * 
	 * @param increment 原键值的递增量
	 * 
	 * @return 递增处理是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #keyIncrBy(String, int)}
	 * @see {@link #keyDecrBy(String, int)}
	 * @see {@link #keyDecrByFloat(String, float)}
	 */
	boolean keyIncrByFloat(String key, float increment);
	
	/**
	 * <p>ObjectCache对应的键原值的每次递减操作,此项操作适合于处理Float数据</p>
	 * 
	 * @param key 当前处理的键
	 * 
	 * @param decrement 原键值的递减量
	 * 
	 * @return 递减处理是否成功：
	 * <li>true  - 成功</li>
	 * <li>false - 失败</li>
	 * 
	 * @see {@link #save(String, Object)}
	 * @see {@link #keyIncrBy(String, int)}
	 * @see {@link #keyDecrBy(String, int)}
	 * @see {@link #keyIncrByFloat(String, float)}
	 */
	boolean keyDecrByFloat(String key, float decrement);
	
}
