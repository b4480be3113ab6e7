/*
 * Tests the object cache against a live Redis, with one started service shared by all tests. Every
 * key sits under a per-run prefix P, which stopCache sweeps before stopping. The tests cover plain
 * values and how they parse, objects with inherited, nested and list fields, attribute access by
 * dotted path, and lists and maps whose object items live under keys of their own. They also cover
 * search operators, expiry, rename, counters, returned connections and RedisLock. Several tests
 * read Redis directly through JedisConnectPool to check the keys the cache creates.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixlerel.cloud.component.objectcache.OCSCondition;
import com.ixlerel.cloud.component.objectcache.OCSCondition.OCSOperator;
import com.ixlerel.cloud.component.objectcache.OCSStatus;
import com.ixlerel.cloud.storage.business.device.ChannelDeviceInfo;
import com.ixlerel.cloud.storage.business.device.TerminalAccountInfo;
import com.ixlerel.cloud.storage.business.device.TerminalDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs against the Redis named in share-cache.xml, with the cache started as its container
 * starts it.
 */
public class ObjectCacheServiceTest
{
    /** A device with a superclass chain, a nested object with fields and a list field. */
    public static class GatewayDevice extends TerminalDeviceInfo
    {
        /**
         * The fields are private but reachable from the enclosing test, which sets and reads them
         * directly.
         */
        private static final long serialVersionUID = 1L;
        static final GatewayDevice NONE = new GatewayDevice();
        private String name;
        private ChannelDeviceInfo channelInfo;
        private List<String> tags;
    }

    /**
     * A random prefix keeps this run's keys apart from other runs and limits the final sweep to
     * them.
     */
    private static final String P = "test:" + UUID.randomUUID() + ":";

    private static ObjectCacheService cache = new ObjectCacheService();

    @BeforeClass
    public static void startCache()
    {
        cache.start();
    }

    @AfterClass
    public static void stopCache()
    {
        // The prefix pattern also catches derived keys built from a test key, such as its lock
        // key. close gives the pooled connection back.
        Jedis jedis = JedisConnectPool.getResource();
        for (String key : jedis.keys(P + "*"))
        {
            jedis.del(key);
        }
        jedis.close();
        cache.stop();
    }

    /**
     * Sets a field at every level: its own name, inherited heartbeat and account info, a nested
     * channel and a list. connMethod is left unset so a null can be checked after a round trip.
     */
    private static GatewayDevice gateway(String name, int heartbeat)
    {
        GatewayDevice device = new GatewayDevice();
        device.name = name;
        device.setHeartbeat(heartbeat);
        device.setAccountInfo(new TerminalAccountInfo());
        device.channelInfo = channel("parent-" + name, 7);
        device.tags = Arrays.asList("edge", "lab");
        return device;
    }

    private static ChannelDeviceInfo channel(String parentId, int number)
    {
        ChannelDeviceInfo channel = new ChannelDeviceInfo();
        channel.setParentId(parentId);
        channel.setChannel(number);
        return channel;
    }

    private static int clients()
    {
        Jedis jedis = JedisConnectPool.getResource();
        // CLIENT LIST returns one line per open connection on the server, counting all clients,
        // not only this test's.
        int count = jedis.clientList().split("\n").length;
        jedis.close();
        return count;
    }

    private static List<String> sorted(List<String> list)
    {
        List<String> copy = new ArrayList<String>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void startSubscribeStatusAndStop() throws Exception
    {
        ObjectCacheService service = new ObjectCacheService();
        BlockingQueue<OCSStatus> told = new ArrayBlockingQueue<OCSStatus>(4);
        String id = service.subscribeStatus(told::offer);
        service.start();
        // The first status after start must be ON_LINE within five seconds.
        assertEquals(OCSStatus.ON_LINE, told.poll(5, TimeUnit.SECONDS));
        assertTrue(service.unsubscribeStatus(id));
        // An id is forgotten once unsubscribed, so a second call returns false.
        assertFalse(service.unsubscribeStatus(id));
        service.stop();
    }

    @Test
    public void baseTypeCheck()
    {
        // isBaseObject accepts either a value or a class; primitive classes count, while null,
        // lists and devices do not.
        assertTrue(cache.isBaseObject(5));
        assertTrue(cache.isBaseObject("text"));
        assertTrue(cache.isBaseObject(int.class));
        assertFalse(cache.isBaseObject(new TerminalDeviceInfo()));
        assertFalse(cache.isBaseObject(List.class));
        assertFalse(cache.isBaseObject((Object) null));
    }

    @Test
    public void plainValuesAreSavedReadAndDeleted()
    {
        assertTrue(cache.save(P + "int", 7));
        assertTrue(cache.exist(P + "int"));
        assertEquals(Integer.valueOf(7), cache.get(P + "int", Integer.class));
        assertTrue(cache.save(P + "char", 'c'));
        assertEquals(Character.valueOf('c'), cache.get(P + "char", Character.class));
        assertTrue(cache.save(P + "bool", true));
        assertEquals(Boolean.TRUE, cache.get(P + "bool", Boolean.class));
        assertTrue(cache.delete(P + "int"));
        assertFalse(cache.exist(P + "int"));
        // Deleting a missing key returns false.
        assertFalse(cache.delete(P + "int"));
    }

    @Test
    public void plainValueMistakesAreRefused()
    {
        // An empty key and a non-base value are both refused by save. get with a non-base class,
        // text that does not parse as the class, or a missing key each give null.
        assertFalse(cache.save("", 1));
        assertFalse(cache.save(P + "device", new TerminalDeviceInfo()));
        assertNull(cache.get(P + "device", TerminalDeviceInfo.class));
        cache.save(P + "word", "abc");
        assertNull(cache.get(P + "word", Integer.class));
        assertNull(cache.get(P + "missing", String.class));
    }

    @Test
    public void objectWithSuperclassNestedObjectAndListComesBack()
    {
        assertTrue(cache.saveObject(P + "gw", gateway("gw1", 30)));
        GatewayDevice read = cache.getObject(P + "gw", GatewayDevice.class);
        assertEquals("gw1", read.name);
        assertEquals(30, read.getHeartbeat());
        assertTrue(read.getAccountInfo() != null);
        assertNull(read.getConnMethod());
        assertEquals("parent-gw1", read.channelInfo.getParentId());
        assertEquals(7, read.channelInfo.getChannel());
        assertEquals(Arrays.asList("edge", "lab"), read.tags);

        // Besides the main key, the derived names for the superclass part and the nested field are
        // checked to be absent after deleteObject.
        assertTrue(cache.deleteObject(P + "gw"));
        assertFalse(cache.exist(P + "gw"));
        assertFalse(cache.exist(P + "gw@TerminalDeviceInfo"));
        assertFalse(cache.exist(P + "gw@channelInfo"));
        assertNull(cache.getObject(P + "gw", GatewayDevice.class));
    }

    @Test
    public void objectSavedAsGivenClassOrWithExcludedAttributes()
    {
        // Saved as TerminalDeviceInfo, the value reads back as that class but gives null when read
        // as the subclass.
        assertTrue(cache.saveObject(P + "asTerminal", gateway("gw2", 40), TerminalDeviceInfo.class, null));
        assertEquals(40, cache.getObject(P + "asTerminal", TerminalDeviceInfo.class).getHeartbeat());
        assertNull(cache.getObject(P + "asTerminal", GatewayDevice.class));

        // Excluded attributes are not stored; the map given to getObject supplies them as text,
        // turned into the field's type (45 as an int).
        assertTrue(cache.saveObject(P + "excluded", gateway("gw3", 50), Arrays.asList("heartbeat", "name")));
        Map<String, String> given = new HashMap<String, String>();
        given.put("heartbeat", "45");
        given.put("name", "given");
        GatewayDevice read = cache.getObject(P + "excluded", GatewayDevice.class, given);
        assertEquals(45, read.getHeartbeat());
        assertEquals("given", read.name);
        assertEquals("parent-gw3", read.channelInfo.getParentId());
    }

    @Test
    public void objectAttributesAreReadAndSetAlsoOnAPath()
    {
        cache.saveObject(P + "attr", gateway("gw4", 10));
        assertEquals(Integer.valueOf(10), cache.getObjectAttribute(P + "attr", "heartbeat", Integer.class));
        // A dotted path reaches into the nested object.
        assertEquals(Integer.valueOf(7), cache.getObjectAttribute(P + "attr", "channelInfo.channel", Integer.class));

        assertTrue(cache.setObjectAttribute(P + "attr", "name", "renamed"));
        // An attribute can be set by name, by dotted path, or as a whole nested object; an unknown
        // name returns false.
        assertTrue(cache.setObjectAttribute(P + "attr", "channelInfo.parentId", "p9"));
        assertTrue(cache.setObjectAttribute(P + "attr", "channelInfo", channel("p10", 3)));
        assertFalse(cache.setObjectAttribute(P + "attr", "nosuch", "x"));

        GatewayDevice read = cache.getObject(P + "attr", GatewayDevice.class);
        assertEquals("renamed", read.name);
        assertEquals("p10", read.channelInfo.getParentId());
        assertEquals(3, read.channelInfo.getChannel());
        // A path whose first part is unknown gives null.
        assertNull(cache.getObjectAttribute(P + "attr", "nosuch.channel", Integer.class));

        // Attributes that were null when saved can still be set later, both a nested object and a
        // list.
        GatewayDevice bare = gateway("gw5", 10);
        bare.channelInfo = null;
        bare.tags = null;
        cache.saveObject(P + "bare", bare);
        assertTrue(cache.setObjectAttribute(P + "bare", "channelInfo", channel("p11", 4)));
        assertTrue(cache.setObjectAttribute(P + "bare", "tags", new ArrayList<String>(Arrays.asList("t"))));
        GatewayDevice filled = cache.getObject(P + "bare", GatewayDevice.class);
        assertEquals("p11", filled.channelInfo.getParentId());
        assertEquals(Arrays.asList("t"), filled.tags);
    }

    @Test
    public void listItemsAreAddedInsertedReplacedReadAndRemoved()
    {
        String key = P + "list";
        // Adding to a list that does not exist fails; saveListObject must create it first.
        assertFalse(cache.addListObjectItem(key, "a"));
        assertTrue(cache.saveListObject(key, Arrays.asList("a", "b", "c")));
        assertEquals(3, cache.listObjectSize(key));
        assertTrue(cache.addListObjectItem(key, "d"));
        // Insert at 1 puts x before the old item at 1, and index 9 is out of range for replace.
        // Arguments 1 and 2 yield the items at indexes 1 and 2, x and b.
        assertTrue(cache.insertListObjectItem(key, 1, "x"));
        assertTrue(cache.replaceListObjectItem(key, 0, "z"));
        assertFalse(cache.replaceListObjectItem(key, 9, "y"));
        assertEquals(Arrays.asList("z", "x", "b", "c", "d"), cache.getListObject(key, String.class));
        assertEquals("x", cache.getListObjectItem(key, 1, String.class));
        assertEquals(Arrays.asList("x", "b"), cache.getListObjectItems(key, 1, 2, String.class));
        assertTrue(cache.removeListObjectItem(key, 0));
        assertEquals(Arrays.asList("x", "b", "c", "d"), cache.getListObject(key, String.class));
        assertTrue(cache.deleteListObject(key));
        assertFalse(cache.exist(key));
        assertNull(cache.getListObject(key, String.class));

        // Insert and remove work on positions, not values: a,b,a becomes a,b,x,a, and removing
        // index 3 drops the second a, leaving a,b,x.
        cache.saveListObject(key, Arrays.asList("a", "b", "a"));
        assertTrue(cache.insertListObjectItem(key, 2, "x"));
        assertTrue(cache.removeListObjectItem(key, 3));
        assertEquals(Arrays.asList("a", "b", "x"), cache.getListObject(key, String.class));
    }

    @Test
    public void listOfObjectsKeepsItsItems()
    {
        String key = P + "objects";
        // Object items are stored under keys of their own and the list holds those keys; lindex
        // reads the first one, and removing the item deletes that key as well.
        cache.saveListObject(key, Arrays.asList(channel("p1", 1), channel("p2", 2)));
        assertTrue(cache.addListObjectItem(key, channel("p3", 3)));
        assertTrue(cache.replaceListObjectItem(key, 0, channel("p0", 0)));
        assertEquals("p3", cache.getListObjectItem(key, 2, ChannelDeviceInfo.class).getParentId());
        List<ChannelDeviceInfo> all = cache.getListObject(key, ChannelDeviceInfo.class);
        assertEquals("p0", all.get(0).getParentId());
        assertEquals(3, all.size());
        String firstKey = JedisConnectPool.getResource().lindex(key, 0);
        assertTrue(cache.removeListObjectItem(key, 0));
        assertFalse(cache.exist(firstKey));
        assertEquals(2, cache.listObjectSize(key));
    }

    @Test
    public void listOrMapItemIsInsertedBeforeTheIndex()
    {
        String key = P + "nested";
        cache.saveListObject(key, Arrays.asList("a", "b"));
        // A list or map item is stored under its own key, and that key goes into the list.
        // Inserting the list at 1 gives a,[L],b; inserting the map at 0 gives [M],a,[L],b, which
        // is the raw order checked below.
        assertTrue(cache.insertListObjectItem(key, 1, new ArrayList<String>(Arrays.asList("l1", "l2"))));
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("m", 1);
        assertTrue(cache.insertListObjectItem(key, 0, map));
        List<String> raw = JedisConnectPool.getResource().lrange(key, 0, -1);
        assertEquals(4, raw.size());
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(raw.get(1), raw.get(3)));
        assertEquals(Arrays.asList("l1", "l2"), cache.getListObject(raw.get(2), String.class));
        assertEquals(Integer.valueOf(1), cache.getMapObjectItemValue(raw.get(0), "m", Integer.class));
    }

    @Test
    public void listSearchByConditionsAndByAttribute()
    {
        String key = P + "search";
        cache.saveListObject(key, Arrays.asList(channel("p1", 1), channel("p1", 2), channel("p2", 3)));
        // Conditions combine as AND and results are keyed by list index: channel at least 2 with
        // parent p1 leaves only index 1.
        List<OCSCondition> conds = Arrays.asList(new OCSCondition("channel", OCSOperator.GREATER_OR_EQUAL, 2),
                new OCSCondition("parentId", OCSOperator.EQUAL, "p1"));
        Map<Integer, ChannelDeviceInfo> found = cache.indexListObjectItem(key, ChannelDeviceInfo.class, conds);
        assertEquals(Collections.singleton(1), found.keySet());
        assertEquals(2, found.get(1).getChannel());
        assertEquals(Collections.singleton(2),
                cache.indexListObjectItem(key, ChannelDeviceInfo.class, "parentId", "p2").keySet());

        // Removing where channel is below 2 drops index 0. Removing parent p2 then leaves the
        // channel-2 item alone at index 0.
        assertTrue(cache.removeListObjectItem(key, Arrays.asList(new OCSCondition("channel", OCSOperator.LESS, 2))));
        assertEquals(2, cache.listObjectSize(key));
        assertTrue(cache.removeListObjectItem(key, "parentId", "p2"));
        assertEquals(1, cache.listObjectSize(key));
        assertEquals(2, cache.getListObjectItem(key, 0, ChannelDeviceInfo.class).getChannel());
    }

    @Test
    public void eachOperatorComparesTheWayItIsNamed()
    {
        String key = P + "ops";
        cache.saveListObject(key, Arrays.asList(channel("p1", 1), channel("p2", 2), channel("q3", 3)));
        // Over channels 1, 2, 3 with parents p1, p2, q3: LIKE p. matches p1 and p2 while p alone
        // matches nothing, so the pattern must cover the whole value. Strings compare as text, so
        // only p1 is less than p2. An unknown attribute matches nothing under either operator.
        Object[][] cases = {
            {"channel", OCSOperator.EQUAL, 2, "[1]"},
            {"channel", OCSOperator.LESS, 2, "[0]"},
            {"channel", OCSOperator.LESS_OR_EQUAL, 2, "[0, 1]"},
            {"channel", OCSOperator.GREATER, 2, "[2]"},
            {"channel", OCSOperator.GREATER_OR_EQUAL, 2, "[1, 2]"},
            {"parentId", OCSOperator.LIKE, "p.", "[0, 1]"},
            {"parentId", OCSOperator.LIKE, "p", "[]"},
            {"parentId", OCSOperator.LESS, "p2", "[0]"},
            {"nosuch", OCSOperator.GREATER, 2, "[]"},
            {"nosuch", OCSOperator.GREATER_OR_EQUAL, 2, "[]"},
        };
        for (Object[] c : cases)
        {
            OCSCondition cond = new OCSCondition((String) c[0], (OCSOperator) c[1], c[2]);
            Map<Integer, ChannelDeviceInfo> found = cache.indexListObjectItem(key, ChannelDeviceInfo.class,
                    Arrays.asList(cond));
            // A TreeMap orders the indexes so the printed key set is stable; the message names the
            // operator and value.
            assertEquals(c[1] + " " + c[2], c[3], new TreeMap<Integer, ChannelDeviceInfo>(found).keySet().toString());
        }
        // An empty condition list gives null from the search and false from the remove, and
        // nothing is removed.
        assertNull(cache.indexListObjectItem(key, ChannelDeviceInfo.class, new ArrayList<OCSCondition>()));
        assertFalse(cache.removeListObjectItem(key, new ArrayList<OCSCondition>()));
        assertEquals(3, cache.listObjectSize(key));
    }

    @Test
    public void mapItemsAreSavedReadAndRemoved()
    {
        String key = P + "map";
        // Adding an entry to a map that does not exist fails; saveMapObject must create it first.
        assertFalse(cache.saveMapObjectItem(key, "a", 1));
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("a", 1);
        map.put("b", 2);
        assertTrue(cache.saveMapObject(key, map));
        assertTrue(cache.saveMapObjectItem(key, "c", 3));
        assertEquals(3, cache.mapObjectSize(key));
        // Map keys come back in no fixed order, so they are sorted first.
        assertEquals(Arrays.asList("a", "b", "c"), sorted(cache.getMapObjectKeys(key, String.class)));
        List<Integer> values = cache.getMapObjectValues(key, Integer.class);
        Collections.sort(values);
        assertEquals(Arrays.asList(1, 2, 3), values);
        assertTrue(cache.existMapObjectItemKey(key, "c"));
        assertEquals(Integer.valueOf(3), cache.getMapObjectItemValue(key, "c", Integer.class));
        assertTrue(cache.removeMapObjectItem(key, "a"));
        assertFalse(cache.existMapObjectItemKey(key, "a"));
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("b", 2);
        expected.put("c", 3);
        assertEquals(expected, cache.getMapObject(key, String.class, Integer.class));
        assertTrue(cache.deleteMapObject(key));
        assertFalse(cache.exist(key));
    }

    @Test
    public void mapOfObjectsDeletesItsValues()
    {
        // Object values live under keys of their own, and the hash field holds that key; the
        // integer map key 1 is stored as the text 1. Removing the entry deletes the value's key.
        String key = P + "devices";
        Map<Integer, ChannelDeviceInfo> map = new HashMap<Integer, ChannelDeviceInfo>();
        map.put(1, channel("p1", 1));
        assertTrue(cache.saveMapObject(key, map));
        assertTrue(cache.saveMapObjectItem(key, 2, channel("p2", 2)));
        assertEquals("p2", cache.getMapObjectItemValue(key, 2, ChannelDeviceInfo.class).getParentId());
        assertEquals(2, cache.getMapObjectValues(key, ChannelDeviceInfo.class).size());
        String valueKey = JedisConnectPool.getResource().hget(key, "1");
        assertTrue(cache.removeMapObjectItem(key, 1));
        assertFalse(cache.exist(valueKey));
        assertEquals("p2", cache.getMapObject(key, Integer.class, ChannelDeviceInfo.class).get(2).getParentId());
    }

    @Test
    public void expiryIsSetAndRead()
    {
        cache.save(P + "ttl", 1);
        // A key without expiry reports -1. After setting 100 seconds, the remaining time must lie
        // in 1 to 100, and a missing key cannot be given an expiry.
        assertEquals(-1, cache.getExpire(P + "ttl"));
        assertTrue(cache.setExpire(P + "ttl", 100));
        int ttl = cache.getExpire(P + "ttl");
        assertTrue(ttl > 0 && ttl <= 100);
        assertFalse(cache.setExpire(P + "missing", 100));
    }

    @Test
    public void keyRenameAnswersWhetherItRenamed()
    {
        cache.save(P + "old", "v");
        cache.save(P + "taken", "w");
        assertTrue(cache.keyRename(P + "old", P + "new"));
        assertEquals("v", cache.get(P + "new", String.class));
        assertFalse(cache.exist(P + "old"));
        // Renaming onto an existing key is refused and leaves that key's value unchanged.
        assertFalse(cache.keyRename(P + "new", P + "taken"));
        assertEquals("w", cache.get(P + "taken", String.class));
    }

    @Test
    public void expiryRenameCountersAndMapsGiveBackTheirConnections()
    {
        // Three rounds of nine calls each; if any call kept its connection, the server's client
        // count would grow by far more than the margin of 5 allowed for pool growth.
        int before = clients();
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i < 5; i++)
        {
            map.put("k" + i, i);
        }
        for (int i = 0; i < 3; i++)
        {
            cache.save(P + "conn", 1);
            cache.setExpire(P + "conn", 100);
            cache.getExpire(P + "conn");
            cache.keyIncrBy(P + "conn", 1);
            cache.keyDecrBy(P + "conn", 1);
            cache.keyIncrByFloat(P + "conn", 1);
            cache.keyDecrByFloat(P + "conn", 1);
            cache.keyRename(P + "conn", P + "conn" + i);
            cache.saveMapObject(P + "connmap", map);
        }
        assertTrue(clients() - before < 5);
    }

    @Test
    public void countersWorkOnSavedValues()
    {
        // 5 + 3 - 2 = 6, and 1.5 + 1.25 - 0.75 = 2.0; all these values are exact in binary
        // floating point, so equality holds.
        cache.save(P + "count", 5);
        assertTrue(cache.keyIncrBy(P + "count", 3));
        assertTrue(cache.keyDecrBy(P + "count", 2));
        assertEquals(Integer.valueOf(6), cache.get(P + "count", Integer.class));
        cache.save(P + "float", 1.5f);
        assertTrue(cache.keyIncrByFloat(P + "float", 1.25f));
        assertTrue(cache.keyDecrByFloat(P + "float", 0.75f));
        assertEquals(Float.valueOf(2.0f), cache.get(P + "float", Float.class));
    }

    @Test
    public void lockIsTakenAndReleased()
    {
        // The lock needs the key to exist and uses the key plus .lock as its own key, which unlock
        // removes.
        cache.saveListObject(P + "locked", Arrays.asList(1, 2));
        RedisLock lock = new RedisLock(P + "locked", 30, 500, 50);
        lock.lock();
        assertTrue(cache.exist(P + "locked.lock"));
        lock.unlock();
        assertFalse(cache.exist(P + "locked.lock"));
    }

    @Test
    public void lockOnMissingKeyOrHeldByAnotherIsRefused()
    {
        try
        {
            // Locking a key that does not exist throws at once.
            new RedisLock(P + "nokey", 30, 500, 50).lock();
            fail();
        }
        catch (RuntimeException e)
        {
            assertEquals("the key for locking was not found.", e.getMessage());
        }
        cache.saveListObject(P + "held", Arrays.asList(1));
        RedisLock holder = new RedisLock(P + "held", 30, 500, 50);
        holder.lock();
        // While the holder has the lock, a second lock on the same key waits until its shorter
        // timeout and then throws.
        RedisLock other = new RedisLock(P + "held", 30, 300, 50);
        try
        {
            other.lock();
            fail();
        }
        catch (RuntimeException e)
        {
            assertEquals("time out for lock.", e.getMessage());
        }
        // An unlock from a lock that never got the key leaves the holder's lock key in place;
        // after the holder unlocks, the other can lock.
        other.unlock();
        assertTrue(cache.exist(P + "held.lock"));
        holder.unlock();
        other.lock();
        other.unlock();

        // A plain text key is refused as well, and no lock key is left behind.
        cache.save(P + "plain", "v");
        try
        {
            new RedisLock(P + "plain", 30, 500, 50).lock();
            fail();
        }
        catch (RuntimeException e)
        {
            assertFalse(cache.exist(P + "plain.lock"));
        }
    }
}
