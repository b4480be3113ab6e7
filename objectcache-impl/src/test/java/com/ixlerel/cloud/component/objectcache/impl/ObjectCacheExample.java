/*
 * Subscribes before starting so the status sent on start reaches the queue. It then works each
 * storage shape in turn: a number changed in place, an object with a nested object, a list that is
 * appended to, and a map that gains an entry. Each is removed with the delete that matches its
 * shape before the cache stops.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import com.ixlerel.cloud.component.objectcache.OCSStatus;
import com.ixlerel.cloud.storage.business.device.TerminalAccountInfo;
import com.ixlerel.cloud.storage.business.device.TerminalDeviceInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Does the component container's part: creates the object cache, subscribes to its status,
 * starts it, stores and reads back a value, a device, a list and a map, and stops it. Run it from
 * the project root, where share-cache.xml lies.
 */
public class ObjectCacheExample
{
    public static void main(String[] args) throws Exception
    {
        ObjectCacheService cache = new ObjectCacheService();
        // The capacity of 4 bounds held notices; offer drops a notice when the queue is full
        // instead of blocking the sender.
        BlockingQueue<OCSStatus> told = new ArrayBlockingQueue<OCSStatus>(4);
        cache.subscribeStatus(told::offer);
        cache.start();
        // poll waits up to five seconds and prints null if no status arrived.
        System.out.println("status told: " + told.poll(5, TimeUnit.SECONDS));

        // 41 is incremented in Redis itself, so 42 is read back as an Integer.
        cache.save("example:count", 41);
        cache.keyIncrBy("example:count", 1);
        System.out.println("value: " + cache.get("example:count", Integer.class));

        TerminalDeviceInfo device = new TerminalDeviceInfo();
        device.setHeartbeat(30);
        device.setAccountInfo(new TerminalAccountInfo());
        cache.saveObject("example:device", device);
        TerminalDeviceInfo read = cache.getObject("example:device", TerminalDeviceInfo.class);
        // connMethod is never set, so it prints null, and the account comes back as a
        // TerminalAccountInfo.
        System.out.println("device: heartbeat " + read.getHeartbeat() + ", account "
                + read.getAccountInfo().getClass().getSimpleName() + ", connMethod " + read.getConnMethod());

        cache.saveListObject("example:list", Arrays.asList("a", "b", "c"));
        cache.addListObjectItem("example:list", "d");
        // The appended item goes to the end, printing [a, b, c, d].
        System.out.println("list: " + cache.getListObject("example:list", String.class));

        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("x", 1);
        cache.saveMapObject("example:map", map);
        cache.saveMapObjectItem("example:map", "y", 2);
        // Both x=1 and y=2 print, in HashMap order.
        System.out.println("map: " + cache.getMapObject("example:map", String.class, Integer.class));

        cache.delete("example:count");
        cache.deleteObject("example:device");
        cache.deleteListObject("example:list");
        cache.deleteMapObject("example:map");
        cache.stop();
    }
}
