/*
 * Stores Java values in Redis through pooled Jedis connections and chooses a layout from each
 * value's type. Primitives, their wrappers and String become serialized strings. Other objects
 * become hashes keyed by field name, lists become Redis lists and maps become hashes. A nested
 * object, container or superclass part gets a child key, which is the parent key plus "@" and the
 * field name or superclass simple name; the parent hash stores that key and reads follow the same
 * keys back. Every list and map operation except saveListObject and saveMapObject holds a
 * RedisLock on the key. start opens the connection pool every call draws from and schedules the
 * status check that notifies subscribers.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import com.ixlerel.cloud.component.objectcache.IOCSStatusNotifyCallback;
import com.ixlerel.cloud.component.objectcache.IObjectCacheService;
import com.ixlerel.cloud.component.objectcache.OCSCondition;
import com.ixlerel.cloud.component.objectcache.OCSStatus;
import com.ixlerel.cloud.component.objectcache.impl.comparator.ComparatorFactory;
import com.ixlerel.cloud.component.objectcache.impl.comparator.IComparator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import redis.clients.jedis.BinaryClient;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCommands;
import redis.clients.jedis.MultiKeyCommands;

import ixlerel.component.core.IService;

public class ObjectCacheService implements IService, IObjectCacheService {
    /**
     * Hash field that holds the concrete class name; reads reject a hash whose name differs from
     * the requested class, and deleteObject and the attribute lookup load the class from it.
     */
    private final String classnameKey       = "class-name";
    /**
     * Joins an object key and a superclass simple name, e.g. "e1" and Person give "e1@Person".
     */
    private final String extendsKeySeparator = "@";
    /**
     * Joins an object key and a field name, e.g. "e1" and addr give "e1@addr"; deeper nesting
     * repeats it, as in "e1@addr@geo".
     */
    private final String attrKeySeparator   = "@";
    private final String emptyContainerFlag = "<emptyContainer>";
    /**
     * A null field is stored as the serialized form of this marker, and reads compare the stored
     * string with Serializer.serialize of the same marker, so both sides must go through the same
     * serializer.
     */
    private final String nullFlag           = "<null>";

    /**
     * Reply string of SET and HMSET that counts as success.
     */
    private final String successStatusCode = "OK";

    /**
     * Types stored as a single serialized string; filled once by the constructor and matched by
     * class name.
     */
    private List<Class<?>> baseTypeList              = new ArrayList<Class<?>>();
    /**
     * Subscription id to subscriber; subscribe, unsubscribe and the timer thread in loop all
     * synchronize on this map, because loop iterates it while callers may change it.
     */
    private Map<String, OCSStatusSubscribeItem> ocsStatusCallbackMap = new HashMap<String, OCSStatusSubscribeItem>();
    /**
     * Runs loop on its own thread; stop cancels it, and a cancelled java.util.Timer cannot
     * schedule again, so start after stop on the same instance throws IllegalStateException.
     */
    private Timer myTimer = new Timer();
    /**
     * Multiplied by 1000 to give the timer period in milliseconds, 20000 here.
     */
    private final int interval = 20;  // by seconds
    /**
     * Two threads run the notify callbacks, so a slow callback does not hold the timer thread or
     * the map lock.
     */
    private ExecutorService notifyThreadPool = Executors.newFixedThreadPool(2);

    /**
     * Supplies the Jedis settings used by start and the lock expire, timeout and interval used by
     * getRedisLock; loaded only in start.
     */
    private SharedCacheConfigure sharedCacheConfig = new SharedCacheConfigure();

    /**
     * Only fills the base type list; no connection exists until start runs.
     */
    public ObjectCacheService() {
        initBaseTypeList();
    }

    /**
     * Both the primitive and the wrapper of each type are listed because a field's declared type
     * can be primitive (int.class from Field.getType) while values passed in or read by Field.get
     * are boxed (Integer), and both must count as base. The list holds 17 classes, and String is
     * the only non-numeric, non-char, non-boolean one.
     */
    private void initBaseTypeList() {
        baseTypeList.add(boolean.class);
        baseTypeList.add(Boolean.class);

        baseTypeList.add(char.class);
        baseTypeList.add(Character.class);

        baseTypeList.add(byte.class);
        baseTypeList.add(Byte.class);

        baseTypeList.add(short.class);
        baseTypeList.add(Short.class);

        baseTypeList.add(int.class);
        baseTypeList.add(Integer.class);

        baseTypeList.add(long.class);
        baseTypeList.add(Long.class);

        baseTypeList.add(float.class);
        baseTypeList.add(Float.class);

        baseTypeList.add(double.class);
        baseTypeList.add(Double.class);

        baseTypeList.add(String.class);
    }

    /**
     * Each of these accessors returns the same pooled Jedis resource cast to the requested view;
     * the class argument only fixes the generic return type and is not used for lookup. Callers
     * treat null as no connection and close the resource in finally to hand it back to the pool.
     */
    private JedisCommands getJedisCommands() {
        return getJedisImpl(JedisCommands.class);
    }

    private MultiKeyCommands getMultiKeyCommands() {
        return getJedisImpl(MultiKeyCommands.class);
    }

    private Jedis getJedis() {
        return getJedisImpl(Jedis.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T getJedisImpl(Class<T> clazz) {
        return (T) getJedisProxy();
    }

    private Object getJedisProxy() {
        return JedisConnectPool.getResource();
    }

    /**
     * If loading the configuration throws a RuntimeException, the trace is printed and start
     * returns without opening the pool or the timer, so later calls get no connection and no
     * status is ever reported. Otherwise the pool is opened before comparators are set up and
     * before the timer's first run, which has zero delay.
     */
    @Override
    public void start() {
        try {
            sharedCacheConfig.loadFromFile();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        JedisConnectPool.init(sharedCacheConfig.getJedisConfig());
        ComparatorFactory.initComparatorList();

        // Inside the anonymous TimerTask, this would name the task, so the service instance is
        // held in a local for the callback.
        final ObjectCacheService service = this;

        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                service.loop();
            }
        }, 0, interval * 1000);
    }

    /**
     * The timer is cancelled first so no further status tasks are queued; shutdown then lets
     * queued callbacks finish but accepts no new ones; the connection pool is closed last.
     */
    @Override
    public void stop() {
        myTimer.cancel();
        notifyThreadPool.shutdown();
        JedisConnectPool.uninit();
    }

    @Override
    public boolean isBaseObject(Object obj) {
        if (obj == null) {
            return false;
        }
        Class<?> clazz = obj.getClass();
        return isBaseObject(clazz);
    }

    @Override
    public <T> boolean isBaseObject(Class<T> clazz) {
        if (clazz == null) {
            return false;
        }
        for (Class<?> baseType : baseTypeList) {
            if (clazz.getName().equals(baseType.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The container checks feed every dispatch between the list, map and object layouts.
     */
    private boolean isListContainer(Class<?> clazz) {
        return isContainer(clazz, List.class);
    }

    private boolean isMapContainer(Class<?> clazz) {
        return isContainer(clazz, Map.class);
    }

    /**
     * True when the class is the container interface itself or declares it among its own directly
     * implemented interfaces; getInterfaces reports neither superclass interfaces nor
     * superinterfaces. A field declared as List matches the first test, and ArrayList matches the
     * second since it names List directly, while a subclass of ArrayList that does not repeat List
     * gives false.
     */
    private boolean isContainer(Class<?> clazz, Class<?> containerClazz) {
        if (clazz == null) {
            return false;
        }
        if (clazz.getName().equals(containerClazz.getName())) {
            return true;
        }
        Class<?>[] interfaces = clazz.getInterfaces();
        for (Class<?> theInterface : interfaces) {
            if (theInterface.getName().equals(containerClazz.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Everything that is not null, not a base type and not a list or map counts as an object to be
     * stored field by field.
     */
    private boolean isCompleteObject(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        if (isBaseObject(clazz)) {
            return false;
        }
        if (isListContainer(clazz)) {
            return false;
        }
        if (isMapContainer(clazz)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean exist(String key) {
        if (key == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            return jedis.exists(key);
        } catch (Exception e) {
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean save(String key, Object value) {
        if (key == null || key.isEmpty() || value == null) {
            return false;
        }
        if (!isBaseObject(value)) {
            return false;
        }
        String data = Serializer.serialize(value);

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            String statusCode = jedis.set(key, data);
            return statusCode.equals(successStatusCode);
        } catch (Exception e) {
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public <T> T get(String key, Class<T> type) throws ClassCastException {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (type == null) {
            return null;
        }
        if (!isBaseObject(type)) {
            return null;
        }
        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        try {
            String data = jedis.get(key);
            if (data == null) {
                return null;
            }
            return Serializer.deserialize(data, type);
        } catch (Exception e) {
            return null;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean delete(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            long count = jedis.del(key);
            return count > 0;
        } catch (Exception e) {
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean saveObject(String key, Object obj) {
        if (obj == null) {
            return false;
        }

        Class<?> clazz = obj.getClass();
        return saveObject(key, obj, clazz, null);
    }

    @Override
    public boolean saveObject(String key, Object obj, Class<?> clazz, List<String> excludeAttrNameLst) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (obj == null || clazz == null) {
            return false;
        }
        // Class.cast throws ClassCastException when obj is not an instance of clazz; it is not
        // caught here and reaches the caller. A successful cast returns obj itself, which is
        // non-null at this point.
        obj = clazz.cast(obj);
        if (obj == null) {
            return false;
        }

        // Base values, lists and maps are refused at the top level; they go through save,
        // saveListObject and saveMapObject instead.
        if (!isCompleteObject(clazz)) {
            return false;
        }

        Map<String, String> kvMap = new HashMap<String, String>();
        kvMap.put(classnameKey, clazz.getName());

        Class<?> superClazz = ReflectHelper.getSuperClass(clazz);
        // The superclass part is saved first, with the same exclusion list, so an excluded name is
        // skipped at every level of the class chain.
        if (superClazz != null) {
            String superKey = buildSuperKey(key, superClazz);
            Object superObj = superClazz.cast(obj);
            // This entry is what getMapKeyForNonNestedAttrKVOfObject follows to find an inherited
            // attribute in the superclass hash.
            kvMap.put(superClazz.getSimpleName(), superKey);

            if (!saveObject(superKey, superObj, superClazz, excludeAttrNameLst)) {
                return false;
            }
        }

        // getDeclaredFields returns this class's own fields, static and private included. Static
        // fields belong to the class, not the object, and are skipped. Inherited fields are saved
        // through the superclass recursion.
        Field[] fields = clazz.getDeclaredFields();
        for (Field theField : fields) {
            String attrName = theField.getName();
            if (Modifier.isStatic(theField.getModifiers())) {
                continue;
            }
            if (excludeAttrNameLst != null && excludeAttrNameLst.contains(attrName)) {
                continue;
            }
            // The child key is built for every field but stored only for container and nested
            // object fields.
            String attrKey = buildAttrKey(key, theField.getName());
            Class<?> fieldClazz = theField.getType();
            // Needed to read private fields.
            theField.setAccessible(true);
            Object attrObj;
            try {
                attrObj = theField.get(obj);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            }
            // The branch is chosen by the field's declared type, not the runtime type of its
            // value, except that a null value always takes the marker.
            if (attrObj == null) {
                kvMap.put(attrName, Serializer.serialize(nullFlag));
            } else if (isBaseObject(fieldClazz)) {
                kvMap.put(attrName, Serializer.serialize(attrObj));
            } else if (isListContainer(fieldClazz)) {
                kvMap.put(attrName, attrKey);
                saveListObject(attrKey, (List<?>) attrObj);
            } else if (isMapContainer(fieldClazz)) {
                kvMap.put(attrName, attrKey);
                saveMapObject(attrKey, (Map<?, ?>) attrObj);
            } else if (isCompleteObject(fieldClazz)) {
                boolean status = saveObject(attrKey, attrObj, fieldClazz, null);
                if (status) {
                    kvMap.put(attrName, attrKey);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        // HMSET adds or overwrites the collected entries; fields already in the hash that are not
        // in kvMap stay. The map always holds at least "class-name", so it is never empty here.
        return saveStringMapObject(key, kvMap);
    }

    @Override
    public boolean saveObject(String key, Object obj, List<String> excludeAttrNameLst) {
        if (obj == null) {
            return false;
        }

        Class<?> clazz = obj.getClass();
        return saveObject(key, obj, clazz, excludeAttrNameLst);
    }

    /**
     * Dispatches on the runtime class to the matching save method; setObjectAttribute uses it to
     * write a replacement value under an existing child key.
     */
    private boolean saveGeneralObject(String key, Object obj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (obj == null) {
            return false;
        }
        Class<?> clazz = obj.getClass();

        if (isBaseObject(clazz)) {
            return save(key, obj);
        } else if (isCompleteObject(clazz)) {
            return saveObject(key, obj);
        } else if (isListContainer(clazz)) {
            return saveListObject(key, (List<?>) obj);
        } else if (isMapContainer(clazz)) {
            return saveMapObject(key, (Map<?, ?>) obj);
        } else {
            return false;
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (type == null) {
            return null;
        }
        T obj;
        try {
            obj = type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }

        boolean status = buildObjectFromCache(key, obj, type, null);
        if (status) {
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Reads the hash at key and fills obj's own fields; the superclass part is filled first
     * through the stored layout key@SuperName. When excludeAttrName2Key has an entry for a field,
     * that string replaces the hash entry, so the caller supplies what the hash would hold: a
     * serialized value, the serialized null marker or a child key.
     */
    private boolean buildObjectFromCache(String key, Object obj, Class<?> clazz, Map<String, String> excludeAttrName2Key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (obj == null || clazz == null) {
            return false;
        }
        obj = clazz.cast(obj);
        if (obj == null) {
            return false;
        }
        if (!isCompleteObject(clazz)) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        Map<String, String> kvMap;
        try {
            kvMap = jedis.hgetAll(key);
        } catch (Exception e) {
            return false;
        } finally {
            // The connection is returned before the recursive reads below, which each take their
            // own.
            jedis.close();
        }
        // Jedis returns an empty map for a missing key, so a missing object fails here.
        if (kvMap == null || kvMap.isEmpty()) {
            return false;
        }
        String className = kvMap.get(classnameKey);
        // The stored class must equal the requested type exactly: an object saved as Emp and read
        // with Person.class fails here and getObject returns null.
        if (className == null || !className.equals(clazz.getName())) {
            return false;
        }

        Class<?> superClazz = ReflectHelper.getSuperClass(clazz);
        if (superClazz != null) {
            String superKey = buildSuperKey(key, superClazz);
            // cast returns the same instance, so the superclass recursion sets inherited fields
            // directly on obj.
            Object superObj = superClazz.cast(obj);
            boolean status = buildObjectFromCache(superKey, superObj, superClazz, excludeAttrName2Key);
            if (!status) {
                return false;
            }
        }

        Field[] fields = clazz.getDeclaredFields();
        for (Field theField : fields) {
            String attrName = theField.getName();
            if (Modifier.isStatic(theField.getModifiers())) {
                continue;
            }
            String attrValueOrKey = null;
            if (excludeAttrName2Key != null && excludeAttrName2Key.containsKey(attrName)) {
                attrValueOrKey = excludeAttrName2Key.get(attrName);
            } else {
                attrValueOrKey = kvMap.get(attrName);
            }
            Class<?> attrClazz = theField.getType();
            theField.setAccessible(true);
            try {
                // The null marker is checked before the type branches, so a null field is restored
                // as null whatever its type.
                if (attrValueOrKey.equals(Serializer.serialize(nullFlag))) {
                    theField.set(obj, null);
                } else if (isBaseObject(attrClazz)) {
                    theField.set(obj, Serializer.deserialize(attrValueOrKey, attrClazz));
                } else if (isListContainer(attrClazz)) {
                    // The element type is the field's first generic argument, so the field must be
                    // declared with a plain class argument such as List<Address>; a raw List or a
                    // wildcard fails the cast, and that exception is not among those caught below.
                    // The field receives the list built by getListObject.
                    theField.set(obj, getListObject(attrValueOrKey,
                            (Class<?>) ((ParameterizedType) theField.getGenericType()).getActualTypeArguments()[0]));
                } else if (isMapContainer(attrClazz)) {
                    // map attributes are not restored
                } else if (isCompleteObject(attrClazz)) {
                    // An instance already present in the field, for example one created by the
                    // constructor, is filled in place; otherwise one is created from the declared
                    // type.
                    Object attrObj = theField.get(obj);
                    if (attrObj == null) {
                        attrObj = attrClazz.newInstance();
                    }
                    boolean status = buildObjectFromCache(attrValueOrKey, attrObj, attrClazz, null);
                    if (status) {
                        theField.set(obj, attrObj);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            } catch (InstantiationException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    @Override
    public <T> T getObject(String key, Class<T> type, Map<String, String> excludeAttrName2Key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (type == null) {
            return null;
        }
        T obj;
        try {
            obj = type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }

        boolean status = buildObjectFromCache(key, obj, type, excludeAttrName2Key);
        if (status) {
            return obj;
        } else {
            return null;
        }
    }

    @Override
    public <T> T getObjectAttribute(String key, String attrName, Class<T> attrType) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }
        if (attrType == null) {
            return null;
        }

        String attrKeyOrValue = getAttrKVOfObject(key, attrName);
        if (isBaseObject(attrType)) {
            return Serializer.deserialize(attrKeyOrValue, attrType);
        } else if (isCompleteObject(attrType)) {
            return getObject(attrKeyOrValue, attrType);
        } else {
            return null;
        }
    }

    /**
     * Single-level form of getObjectAttribute: resolves one attribute name, looking through
     * superclass parts, and returns null when it is not found.
     */
    private <T> T getAttrOfObject(String key, String attrName, Class<T> clazz) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }
        if (clazz == null) {
            return null;
        }

        String attrKeyOrValue = getNonNestedAttrKVOfObject(key, attrName);
        if (attrKeyOrValue == null) {
            return null;
        }

        if (isBaseObject(clazz)) {
            return Serializer.deserialize(attrKeyOrValue, clazz);
        } else if (isCompleteObject(clazz)) {
            return getObject(attrKeyOrValue, clazz);
        } else {
            return null;
        }
    }

    /**
     * Returns the key of the hash that holds attrName: the object's own hash, or the superclass
     * part reached through the entry named by the superclass simple name, repeated up the chain.
     * Looking up "name" on e1 finds no entry in e1, loads class Emp from "class-name", takes the
     * entry "Person" = "e1@Person", and returns "e1@Person" because that hash holds name. The
     * stored class must be loadable by Class.forName.
     */
    private <T> String getMapKeyForNonNestedAttrKVOfObject(String key, String attrName) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        Map<String, String> kvMap;
        try {
            kvMap = jedis.hgetAll(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
        }
        // A missing key gives an empty map, which then fails the class-name check below and yields
        // null.
        if (kvMap == null) {
            return null;
        }
        if (kvMap.containsKey(attrName)) {
            return key;
        }

        // not common attr, try find out in supper class
        String classType = kvMap.get(classnameKey);
        if (classType == null) {
            return null;
        }

        Class<?> objClazz = null;
        try {
            objClazz = Class.forName(classType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        if (objClazz == null) {
            return null;
        }

        Class<?> superClazz = ReflectHelper.getSuperClass(objClazz);
        if (superClazz == null) {
            return null;
        }

        String superKey = kvMap.get(superClazz.getSimpleName());
        if (superKey != null && !superKey.isEmpty()) {
            return getMapKeyForNonNestedAttrKVOfObject(superKey, attrName);
        } else {
            return null;
        }
    }

    /**
     * Two reads: one chain walk to find the holding hash, then a full read of that hash.
     */
    private <T> Map<String, String> getMapForNonNestedAttrKVOfObject(
            String key, String attrName) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }

        String mapKey = getMapKeyForNonNestedAttrKVOfObject(key, attrName);
        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        try {
            return jedis.hgetAll(mapKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
        }
    }

    /**
     * Returns the raw stored string for the attribute: a serialized value, the serialized null
     * marker or a child key, without interpreting it.
     */
    private <T> String getNonNestedAttrKVOfObject(String key, String attrName) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }
        Map<String, String> kvMap = getMapForNonNestedAttrKVOfObject(key, attrName);
        if (kvMap == null) {
            return null;
        }
        return kvMap.get(attrName);
    }

    /**
     * Each dotted segment is looked up in the hash named by the previous result, so every segment
     * but the last must name a nested object whose entry is a child key. The input "." splits into
     * an empty array and gives null.
     */
    private <T> String getAttrKVOfObject(String key, String attrName) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrName == null || attrName.isEmpty()) {
            return null;
        }

        String[] attrNameArr = attrName.split("\\.");
        if (attrNameArr.length == 0) {
            return null;
        }

        String curtAttrKeyOrValue = key;
        for (int i = 0; i < attrNameArr.length; i++) {
            String curtAttrName = attrNameArr[i];
            // no nested
            curtAttrKeyOrValue = getNonNestedAttrKVOfObject(curtAttrKeyOrValue, curtAttrName);
            if (curtAttrKeyOrValue == null) {
                return null;
            }
        }

        return curtAttrKeyOrValue;
    }

    @Override
    public boolean setObjectAttribute(String key, String attrName, Object attrValue) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (attrName == null || attrName.isEmpty()) {
            return false;
        }
        if (attrValue == null) {
            return false;
        }
        Class<?> attrType = attrValue.getClass();

        String[] attrNameArr = attrName.split("\\.");
        if (attrNameArr.length == 0) {
            return false;
        }

        String curtMapKey = key;
        for (int i = 0; i < attrNameArr.length; i++) {
            String curtAttrName = attrNameArr[i];
            if (i < (attrNameArr.length - 1)) {  // last attr do not query
                curtMapKey = getNonNestedAttrKVOfObject(curtMapKey, curtAttrName);
            }
            if (curtMapKey == null) {
                return false;
            }
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            String lastAttrName = attrNameArr[attrNameArr.length - 1];
            if (!jedis.hexists(curtMapKey, lastAttrName)) {
                return false;
            }
            String attrValueOrKeyOld = jedis.hget(curtMapKey, lastAttrName);
            // For hash e1 and attribute addr the child key is "e1@addr"; when the old entry
            // already equals it, the new structure replaces the old one under that same key.
            String attrKey = buildAttrKey(curtMapKey, lastAttrName);
            if (!isBaseObject(attrType) && !attrValueOrKeyOld.equals(attrKey)) {
                // A null or base value has no structure: the new one goes under the child key
                // that saveObject uses, and the entry points at it.
                jedis.hset(curtMapKey, lastAttrName, attrKey);
                attrValueOrKeyOld = attrKey;
            }

            // A base value overwrites the entry with its serialized string.
            if (isBaseObject(attrType)) {
                jedis.hset(curtMapKey, lastAttrName, Serializer.serialize(attrValue));
                return true;
            } else if (isCompleteObject(attrType)) {
                // The old structure is deleted and the new one is written under the same key.
                deleteObject(attrValueOrKeyOld);
                saveGeneralObject(attrValueOrKeyOld, attrValue);
                return true;
            } else if (isListContainer(attrType)) {
                // Lists and maps are replaced the same way: the old container and its element
                // structures are deleted, then the new one is written under the same key.
                deleteListObject(attrValueOrKeyOld);
                saveListObject(attrValueOrKeyOld, (List<?>) attrValue);
                return true;
            } else if (isMapContainer(attrType)) {
                deleteMapObject(attrValueOrKeyOld);
                saveMapObject(attrValueOrKeyOld, (Map<?, ?>) attrValue);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
        }

    }

    // including delete self objects, and delete container objects
    @Override
    public boolean deleteObject(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            Map<String, String> kvMap = jedis.hgetAll(key);
            if (kvMap == null || kvMap.isEmpty()) {
                return false;
            }

            String className = kvMap.get(classnameKey);
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            if (!isCompleteObject(clazz)) {
                return false;
            }

            // Deleting the parent first is possible because child keys are rebuilt from field
            // names rather than read from the hash.
            jedis.del(key);

            Field[] fields = clazz.getDeclaredFields();
            for (Field theField : fields) {
                theField.setAccessible(true);
                String fieldName = theField.getName();
                Class<?> fieldClazz = theField.getType();
                String fieldKey = buildAttrKey(key, fieldName);
                if (isCompleteObject(fieldClazz)) {
                    deleteObject(fieldKey);
                } else if (isListContainer(fieldClazz)) {
                    deleteListObject(fieldKey);
                } else if (isMapContainer(fieldClazz)) {
                    deleteMapObject(fieldKey);
                }
            }

            Class<?> superClazz = ReflectHelper.getSuperClass(clazz);
            if (superClazz != null) {
                String superKey = buildSuperKey(key, superClazz);
                deleteObject(superKey);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean addListObjectItem(String key, Object obj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (obj == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        // The lock is taken inside try so the finally block always runs; it returns the connection
        // and then releases the lock, while nested saves take connections of their own.
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Class<?> clazz = obj.getClass();
            if (isBaseObject(clazz)) {
                String objStr = Serializer.serialize(obj);
                long count = jedis.rpushx(key, objStr);
                return  count > 0;
            } else if (isCompleteObject(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveObject(objKey, obj);
                if (!status) {
                    return false;
                }

                long count = jedis.rpushx(key, objKey);
                return count > 0;
            } else if (isListContainer(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveListObject(objKey, (List<?>) obj);
                if (!status) {
                    return false;
                }
                long count = jedis.rpushx(key, objKey);
                return count > 0;
            } else if (isMapContainer(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveMapObject(objKey, (Map<?, ?>) obj);
                if (!status) {
                    return false;
                }
                long count = jedis.rpushx(key, objKey);
                return count > 0;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean insertListObjectItem(String key, Integer index, Object obj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (obj == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Class<?> clazz = obj.getClass();
            if (isBaseObject(clazz)) {
                String objStr = Serializer.serialize(obj);
                insertBeforeIndex(jedis, key, index, objStr);
                return true;
            } else if (isCompleteObject(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveObject(objKey, obj);
                if (!status) {
                    return false;
                }

                insertBeforeIndex(jedis, key, index, objKey);
                return true;
            } else if (isListContainer(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveListObject(objKey, (List<?>) obj);
                if (!status) {
                    return false;
                }
                insertBeforeIndex(jedis, key, index, objKey);
                return true;
            } else if (isMapContainer(clazz)) {
                String objKey = UUID.randomUUID().toString();
                boolean status = saveMapObject(objKey, (Map<?, ?>) obj);
                if (!status) {
                    return false;
                }
                insertBeforeIndex(jedis, key, index, objKey);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    /**
     * LINSERT puts the item before the first element equal to its pivot, so the element at index
     * is first swapped for a unique pivot and put back after the insert. With ["a","b","a"] and
     * index 2 the item lands at position 2.
     */
    private void insertBeforeIndex(Jedis jedis, String key, Integer index, String item) {
        // The displaced element is kept so it can be written back once the pivot has served its
        // purpose.
        String oldValue = jedis.lindex(key, index);
        String pivot = UUID.randomUUID().toString();
        jedis.lset(key, index, pivot);
        jedis.linsert(key, BinaryClient.LIST_POSITION.BEFORE, pivot, item);
        // A negative index counts from the tail, which the insert does not move.
        jedis.lset(key, index < 0 ? index : index + 1, oldValue);
    }

    @Override
    public boolean replaceListObjectItem(String key, Integer index, Object obj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        // Negative indexes, which Redis would count from the tail, are refused here, unlike
        // insertListObjectItem.
        if (index < 0) {
            return false;
        }
        if (obj == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Class<?> clazz = obj.getClass();
            // LINDEX gives null past the end of the list, so an out-of-range index returns false
            // before anything is written.
            String oldKeyOrValue = jedis.lindex(key, index);
            if (oldKeyOrValue == null) {
                return false;
            }
            if (isBaseObject(clazz)) {
                jedis.lset(key, index, Serializer.serialize(obj));
                return true;
            } else if (isCompleteObject(clazz)) {
                String newKey = UUID.randomUUID().toString();
                saveObject(newKey, obj);
                jedis.lset(key, index, newKey);
                deleteObject(oldKeyOrValue);
                return true;
            } else if (isListContainer(clazz)) {
                String newKey = UUID.randomUUID().toString();
                saveListObject(newKey, (List<?>) obj);
                jedis.lset(key, index, newKey);
                deleteListObject(oldKeyOrValue);
                return true;
            } else if (isMapContainer(clazz)) {
                String newKey = UUID.randomUUID().toString();
                saveMapObject(newKey, (Map<?, ?>) obj);
                jedis.lset(key, index, newKey);
                deleteMapObject(oldKeyOrValue);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean removeListObjectItem(String key, Integer index) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (index < 0) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            String eleStr = jedis.lindex(key, index);
            if (eleStr == null) {
                return false;
            }
            // LREM removes the first equal element from the head, so the slot is first set to a
            // unique value: with [5,7,5] and index 2 the list becomes [5,7].
            String removedFlag = UUID.randomUUID().toString();
            jedis.lset(key, index, removedFlag);
            if (jedis.exists(eleStr)) {
                deleteObject(eleStr);
                return jedis.lrem(key, 1, removedFlag) > 0;
            } else {
                return jedis.lrem(key, 1, removedFlag) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean removeListObjectItem(String key, String attrDesc, Object attrValue) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (attrDesc == null || attrDesc.isEmpty()) {
            return false;
        }
        if (attrValue == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen == 0) {
                return false;
            }
            List<String> needRemovedKeyList = new ArrayList<String>();
            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                // The attribute is read as attrValue's runtime class, so passing Integer 5
                // deserializes the stored attribute as Integer before equals.
                Object attrValueInEle = getObjectAttribute(eleKey, attrDesc, attrValue.getClass());
                if (attrValue.equals(attrValueInEle)) {
                    needRemovedKeyList.add(eleKey);
                }
            }

            for (String needRemovedKey : needRemovedKeyList) {
                deleteObject(needRemovedKey);
                jedis.lrem(key, 1, needRemovedKey);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> Map<Integer, T> indexListObjectItem(String key, Class<T> clazz, String attrDesc,
            Object attrValue) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (attrDesc == null || attrDesc.isEmpty()) {
            return null;
        }
        if (clazz == null) {
            return null;
        }
        if (attrValue == null) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen == 0) {
                return null;
            }
            Map<Integer, T> result = new HashMap<Integer, T>();
            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                Object attrValueInEle = getObjectAttribute(eleKey, attrDesc, attrValue.getClass());
                if (attrValue.equals(attrValueInEle)) {
                    result.put(i, getObject(eleKey, clazz));
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> T getListObjectItem(String key, Integer index, Class<T> clazz) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        if (clazz == null) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            String objValueOrKey = jedis.lindex(key, index);
            if (objValueOrKey == null) {
                return null;
            }

            if (isBaseObject(clazz)) {
                return Serializer.deserialize(objValueOrKey, clazz);
            } else if (isCompleteObject(clazz)) {
                return getObject(objValueOrKey, clazz);
            } else if (isListContainer(clazz)) {
                return null;
            } else if (isMapContainer(clazz)) {
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> List<T> getListObjectItems(String key, int start, int length,
            Class<T> clazz) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (start < 0 || length <= 0) {
            return null;
        }
        if (clazz == null) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            List<String> subListStr = jedis.lrange(key, start, start + length - 1);
            if (subListStr == null) {
                return null;
            }
            List<T> objList = new ArrayList<T>();
            if (isBaseObject(clazz)) {
                for (String eleStr : subListStr) {
                    objList.add(Serializer.deserialize(eleStr, clazz));
                }
                return objList;
            } else if (isCompleteObject(clazz)) {
                for (String eleStr : subListStr) {
                    objList.add(getObject(eleStr, clazz));
                }
                return objList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public int listObjectSize(String key) {
        if (key == null || key.isEmpty()) {
            return -1;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return -2;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            return jedis.llen(key).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> List<T> getListObject(String key, Class<T> clazz) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (clazz == null) {
            return null;
        }

        boolean elementIsBaseType = false;
        if (isBaseObject(clazz)) {
            elementIsBaseType = true;
        } else if (isCompleteObject(clazz)) {
            elementIsBaseType = false;
        } else {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen <= 0) {
                return null;
            }
            List<T> objList = new ArrayList<T>();
            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                if (elementIsBaseType) {
                    objList.add(Serializer.deserialize(eleKey, clazz));
                } else {
                    T ele = getObject(eleKey, clazz);
                    if (ele == null) {
                        return null;
                    }
                    objList.add(ele);
                }
            }
            return objList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> boolean saveListObject(String key, List<T> listObj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (listObj == null || listObj.isEmpty()) {
            return false;
        }

        Class<?> eleClazz = listObj.get(0).getClass();
        boolean elementIsBaseType = false;
        if (isBaseObject(eleClazz)) {
            elementIsBaseType = true;
        } else if (isCompleteObject(eleClazz)) {
            elementIsBaseType = false;
        } else {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            // deleteListObject locks the key itself; this method holds no lock on it.
            if (jedis.exists(key)) {
                deleteListObject(key);
            }
            for (T ele : listObj) {
                if (elementIsBaseType) {
                    jedis.rpush(key, Serializer.serialize(ele));
                } else {
                    String eleKey = UUID.randomUUID().toString();
                    boolean status = saveObject(eleKey, ele);
                    if (status) {
                        jedis.rpush(key, eleKey);
                    } else {
                        return false;
                    }
                }
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean deleteListObject(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen < 0) {
                return false;
            }

            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                deleteObject(eleKey);
            }

            return jedis.del(key) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean saveMapObjectItem(String key, Object itemKey, Object itemValue) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (itemKey == null || itemValue == null) {
            return false;
        }
        Class<?> keyClazz = itemKey.getClass();
        Class<?> valueClazz = itemValue.getClass();
        if (!isBaseObject(keyClazz)) {
            return false;
        }
        String keyStr = Serializer.serialize(itemKey);

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            if (isBaseObject(valueClazz)) {
                String valueStr = Serializer.serialize(itemValue);
                jedis.hset(key, keyStr, valueStr);
                return true;
            } else if (isCompleteObject(valueClazz)) {
                String valueKey = UUID.randomUUID().toString();
                boolean status = saveObject(valueKey, itemValue);
                if (!status) {
                    return false;
                }
                jedis.hset(key, keyStr, valueKey);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <K> List<K> getMapObjectKeys(String key, Class<K> classKey) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (classKey == null) {
            return null;
        }
        if (!isBaseObject(classKey)) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Set<String> keySet = jedis.hkeys(key);
            if (keySet == null) {
                return null;
            }
            List<K> keyList = new ArrayList<K>();
            for (String keyStr : keySet) {
                K theKey = Serializer.deserialize(keyStr, classKey);
                if (theKey != null) {
                    keyList.add(theKey);
                } else {
                    return null;
                }
            }
            return keyList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <V> List<V> getMapObjectValues(String key, Class<V> classValue) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (classValue == null) {
            return null;
        }

        boolean isBaseClazz = isBaseObject(classValue);
        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            List<String> valList = jedis.hvals(key);
            if (valList == null) {
                return null;
            }
            List<V> valObjList = new ArrayList<V>();
            for (String valStr : valList) {
                if (isBaseClazz) {
                    valObjList.add(Serializer.deserialize(valStr, classValue));
                } else {
                    V obj = getObject(valStr, classValue);
                    if (obj == null) {
                        return null;
                    }
                    valObjList.add(obj);
                }
            }
            return valObjList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean existMapObjectItemKey(String key, Object itemKey) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (itemKey == null) {
            return false;
        }
        Class<?> keyClazz = itemKey.getClass();
        if (!isBaseObject(keyClazz)) {
            return false;
        }
        String keyStr = Serializer.serialize(itemKey);

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            return jedis.hexists(key, keyStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <V> V getMapObjectItemValue(String key, Object itemKey, Class<V> classValue) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (itemKey == null) {
            return null;
        }
        Class<?> keyClazz = itemKey.getClass();
        if (keyClazz == null || !isBaseObject(keyClazz)) {
            return null;
        }

        String keyStr = Serializer.serialize(itemKey);
        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            String valStr =  jedis.hget(key, keyStr);
            if (valStr == null) {
                return null;
            }
            if (isBaseObject(classValue)) {
                return Serializer.deserialize(valStr, classValue);
            } else if (isCompleteObject(classValue)) {
                return getObject(valStr, classValue);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean removeMapObjectItem(String key, Object itemKey) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (itemKey == null) {
            return false;
        }
        Class<?> keyClazz = itemKey.getClass();
        if (keyClazz == null || !isBaseObject(keyClazz)) {
            return false;
        }

        String keyStr = Serializer.serialize(itemKey);
        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            String valStr = jedis.hget(key, keyStr);
            if (valStr == null) {
                return false;
            }
            if (valStr.isEmpty()) {
                // The connection is swapped for a new one for the HDEL; the finally block closes
                // whichever connection is current.
                jedis.close();
                jedis = getJedis();
                if (jedis != null) {
                    return jedis.hdel(key, keyStr) == 1L;
                } else {
                    return false;
                }
            }
            Map<String, String> kvMap = jedis.hgetAll(valStr);
            if (kvMap == null) {
                return jedis.hdel(key, keyStr) == 1L;
            } else {
                deleteObject(valStr);
                return jedis.hdel(key, keyStr) == 1L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public int mapObjectSize(String key) {
        if (key == null || key.isEmpty()) {
            return -1;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return -2;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            return jedis.hlen(key).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <K, V> Map<K, V> getMapObject(String key, Class<K> classKey, Class<V> classValue) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (classKey == null || !isBaseObject(classKey)) {
            return null;
        }
        boolean valueIsBaseType = false;
        if (isBaseObject(classValue)) {
            valueIsBaseType = true;
        } else if (isCompleteObject(classValue)) {
            valueIsBaseType = false;
        } else {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Map<String, String> strMap = jedis.hgetAll(key);
            if (strMap == null) {
                return null;
            }
            Map<K, V> result = new HashMap<K, V>();
            for (String keyStr : strMap.keySet()) {
                String valStr = strMap.get(keyStr);
                K keyEle = Serializer.deserialize(keyStr, classKey);
                V valEle = null;
                if (valueIsBaseType) {
                    valEle = Serializer.deserialize(valStr, classValue);
                } else {
                    valEle = getObject(valStr, classValue);
                }
                if (valEle == null) {
                    return null;
                }
                result.put(keyEle, valEle);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <K, V> boolean saveMapObject(String key, Map<K, V> mapObj) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (mapObj == null || mapObj.isEmpty()) {
            return false;
        }

        Set<K> keySet = mapObj.keySet();
        Object[] keyArr = keySet.toArray();
        Class<?> keyClazz = keyArr[0].getClass();
        Class<?> valClazz = mapObj.get(keyArr[0]).getClass();

        if (!isBaseObject(keyClazz)) {
            return false;
        }
        boolean valueIsBaseType = false;
        if (isBaseObject(valClazz)) {
            valueIsBaseType = true;
        } else if (isCompleteObject(valClazz)) {
            valueIsBaseType = false;
        } else {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            if (jedis.exists(key)) {
                deleteMapObject(key);
            }

            for (K theKey : keySet) {
                String keyStr = Serializer.serialize(theKey);
                V theVal = mapObj.get(theKey);
                String valStr = null;
                if (valueIsBaseType) {
                    valStr = Serializer.serialize(theVal);
                } else {
                    valStr = UUID.randomUUID().toString();
                    boolean status = saveObject(valStr, theVal);
                    if (!status) {
                        return false;
                    }
                }

                // Each HSET runs on a freshly taken connection after the previous one is closed;
                // the finally block closes the last one.
                jedis.close();
                jedis = getJedis();
                if (jedis != null) {
                    jedis.hset(key, keyStr, valStr);
                } else {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
        }
    }

    private boolean saveStringMapObject(String key, Map<String, String> mapObj) {
        // Writes all pairs with one HMSET. A null map is refused; success requires the reply "OK".
        if (key == null || key.isEmpty()) {
            return false;
        }

        if (mapObj == null) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            String statusCode = jedis.hmset(key, mapObj);
            return statusCode.equals(successStatusCode);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean deleteMapObject(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            Map<String, String> map = jedis.hgetAll(key);
            if (map == null || map.isEmpty()) {
                return false;
            }
            Set<String> keySet = map.keySet();
            Object[] keyArr = keySet.toArray();
            String theFirstKey = (String) keyArr[0];
            String theFirstVal = map.get(theFirstKey);

            Map<String, String> kvMap = jedis.hgetAll(theFirstVal);
            if (kvMap == null) {  // base type
                for (String keyStr : keySet) {
                    jedis.hdel(key, keyStr);
                }
            } else {
                for (String keyStr : keySet) {
                    String valStr = map.get(keyStr);
                    deleteObject(valStr);
                    jedis.hdel(key, keyStr);
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public boolean setExpire(String key, int seconds) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            return jedis.expire(key, seconds) == 1L;
        } finally {
            jedis.close();
        }
    }

    @Override
    public int getExpire(String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return 0;
        }
        try {
            return jedis.ttl(key).intValue();
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean keyRename(String oldKey, String newKey) {
        if (oldKey == null || oldKey.isEmpty()) {
            return false;
        }
        if (newKey == null || newKey.isEmpty()) {
            return false;
        }
        if (oldKey.equals(newKey)) {
            return true;
        }
        MultiKeyCommands jedis = getMultiKeyCommands();
        if (jedis == null) {
            return false;
        }
        try {
            return jedis.renamenx(oldKey, newKey) == 1L;
        } finally {
            ((Jedis) jedis).close();
        }
    }

    @Override
    public boolean keyIncrBy(String key, int increment) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            jedis.incrBy(key, increment);
            return true;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean keyDecrBy(String key, int decrement) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            jedis.decrBy(key, decrement);
            return true;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean keyIncrByFloat(String key, float increment) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            jedis.incrByFloat(key, increment);
            return true;
        } finally {
            jedis.close();
        }
    }

    @Override
    public boolean keyDecrByFloat(String key, float decrement) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        try {
            jedis.incrByFloat(key, (-1) * decrement);
            return true;
        } finally {
            jedis.close();
        }
    }

    /**
     * Returns null for an empty key or null class; otherwise key@SimpleName.
     */
    private String buildSuperKey(String objKey, Class<?> superClazz) {
        if (objKey == null || objKey.isEmpty() || superClazz == null) {
            return null;
        }
        return new StringBuffer(objKey).append(extendsKeySeparator).append(superClazz.getSimpleName()).toString();
    }

    /**
     * Returns null if either part is null or empty.
     */
    private String buildAttrKey(String objKey, String attrName) {
        if (objKey == null || objKey.isEmpty() || attrName == null || attrName.isEmpty()) {
            return null;
        }

        return new StringBuffer(objKey).append(attrKeySeparator).append(attrName).toString();
    }

    @Override
    public String subscribeStatus(IOCSStatusNotifyCallback notifyCallback) {
        if (notifyCallback == null) {
            return null;
        }

        String key = UUID.randomUUID().toString();
        OCSStatusSubscribeItem subscribeItem = new OCSStatusSubscribeItem(key, notifyCallback);
        synchronized (ocsStatusCallbackMap) {
            ocsStatusCallbackMap.put(key, subscribeItem);
        }
        return key;
    }

    @Override
    public boolean unsubscribeStatus(String subscribeId) {
        if (subscribeId == null || subscribeId.isEmpty()) {
            return false;
        }

        synchronized (ocsStatusCallbackMap) {
            if (ocsStatusCallbackMap.containsKey(subscribeId)) {
                ocsStatusCallbackMap.remove(subscribeId);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean removeListObjectItem(String key, List<OCSCondition> conditions) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        if (conditions == null || conditions.isEmpty()) {
            return false;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return false;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen == 0) {
                return false;
            }
            List<String> needRemovedKeyList = new ArrayList<String>();
            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                boolean isMatch = true;
                for (OCSCondition cond : conditions) {  // all conditions must match
                    Object attrValueInEle = getObjectAttribute(eleKey, cond.getKey(), cond.getValue().getClass());
                    IComparator comparator = ComparatorFactory.createComparator(cond);
                    if (!comparator.compare(attrValueInEle, cond.getValue())) {
                        isMatch = false;
                        break;
                    }
                }
                if (isMatch) {
                    needRemovedKeyList.add(eleKey);
                }
            }

            for (String needRemovedKey : needRemovedKeyList) {
                deleteObject(needRemovedKey);
                jedis.lrem(key, 1, needRemovedKey);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    @Override
    public <T> Map<Integer, T> indexListObjectItem(String key, Class<T> clazz,
            List<OCSCondition> conditions) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (conditions == null || conditions.isEmpty()) {
            return null;
        }
        if (clazz == null) {
            return null;
        }

        Jedis jedis = getJedis();
        if (jedis == null) {
            return null;
        }
        RedisLock lock = getRedisLock(key);
        try {
            lock.lock();
            int listLen = jedis.llen(key).intValue();
            if (listLen == 0) {
                return null;
            }
            Map<Integer, T> result = new HashMap<Integer, T>();
            for (int i=0; i<listLen; i++) {
                String eleKey = jedis.lindex(key, i);
                boolean isMatch = true;
                for (OCSCondition cond : conditions) {  // all conditions must match
                    Object attrValueInEle = getObjectAttribute(eleKey, cond.getKey(), cond.getValue().getClass());
                    IComparator comparator = ComparatorFactory.createComparator(cond);
                    if (!comparator.compare(attrValueInEle, cond.getValue())) {
                        isMatch = false;
                        break;
                    }
                }
                if (isMatch) {
                    result.put(i, getObject(eleKey, clazz));
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            jedis.close();
            lock.unlock();
        }
    }

    /**
     * Getting a pooled resource counts as online and a null resource as offline; no command is
     * sent. Each subscriber whose recorded status differs gets one task, and the new status is
     * recorded before queueing, so an unchanged status on the next tick sends nothing. A
     * subscriber recorded ON_LINE, seeing null twice, is notified OFF_LINE once.
     */
    private void loop() {
        Jedis jedis = JedisConnectPool.getResource();
        OCSStatus status = (jedis == null ? OCSStatus.OFF_LINE : OCSStatus.ON_LINE);
        if (jedis != null) {
            jedis.close();
        }
        synchronized (ocsStatusCallbackMap) {
            for (String subscribeId : ocsStatusCallbackMap.keySet()) {
                OCSStatusSubscribeItem item = ocsStatusCallbackMap.get(subscribeId);
                if (status.ordinal() != item.getStatus().ordinal()) {
                    item.setStatus(status);
                    notifyThreadPool.execute(new OCSStatusNotifyTask(item.getCallback(), status));
                }
            }
        }

    }

    /**
     * A new lock object per call, named by the data key and using the configured expire, timeout
     * and retry interval.
     */
    private RedisLock getRedisLock(String key) {
        RedisLockConfigure redisLockConfig = sharedCacheConfig.getRedisLockConfig();
        return new RedisLock(key, redisLockConfig.getExpire(), redisLockConfig.getTimeout(), redisLockConfig.getInterval());
    }

}
