/*
 * Implements a Redis lock that guards an existing key. lock sets a companion key, the key plus
 * ".lock", with SETNX, retrying every interval milliseconds until timeout, and gives it an expiry
 * scaled by the list or hash size of the guarded key. unlock deletes the companion key only while
 * it still holds this instance's random value. Each call opens its own connection through
 * JedisConnectPool and closes it; getContainerSize opens a second connection while lock still
 * holds its first.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import java.util.Date;
import java.util.UUID;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Transaction;

public class RedisLock
{
    private String key;

    private String lockKey;

    private String lockValue;

    /** 锁的过期时间(单位：秒) */
    private int expire = 2000;

    /** 获取锁时的最大尝试时间(单位：毫秒)*/
    private int timeout = 2000;

    /** 获取锁时的间隔时间(单位：毫秒)*/
    private int interval = 100;

    public RedisLock(String key, int expire, int timeout, int interval)
    {
        // A random UUID marks this instance as owner, so unlock from another RedisLock on the same
        // key leaves the lock in place.
        this.lockValue = UUID.randomUUID().toString();
        
        this.key = key;
        this.expire = expire;
        this.timeout = timeout;
        this.interval = interval;
        this.lockKey = key + ".lock";
    }
    
    /**
     * 获取锁
     */
    public void lock() throws RuntimeException
    {
        if (key == null || key.isEmpty())
        {
            throw new RuntimeException("can not lock empty key.");
        }
        
        Jedis jedis = JedisConnectPool.getResource();
        if (jedis == null)
        {
            throw new RuntimeException("can not allocate a jedis connection.");
        }
        
        try 
        {
            // The guarded key must already exist; a missing key fails at once, without retrying.
            if (!jedis.exists(key))
            {
                throw new RuntimeException("the key for locking was not found.");
            }
            
            Date beginTime = new Date();

            long statusCode = 0;
            do
            {
                // 1为成功，0为失败
                statusCode = jedis.setnx(lockKey, lockValue);
                if (statusCode == 1)
                {
                    // 获取锁成功
                    // 获取元素个数
                    // 可能该元素并不存在，此时该key的取值为0
                    int containerSize;
                    try
                    {
                        containerSize = getContainerSize(key);
                    }
                    catch (RuntimeException e)
                    {
                        // The size could not be read, e.g. on a string key: the lock key has no expiry
                        // yet, so it is released.
                        jedis.del(lockKey);
                        throw e;
                    }
                    // An empty container gives size 0, so it is raised to 1 to keep at least one
                    // expire period.
                    if (containerSize == 0)
                    {
                        containerSize = 1;
                    }
                    // 设置超时时间  的      containerSize  倍
                    long expireStatus = jedis.expire(lockKey, expire * containerSize);
                    // Example: expire 3 with a four-element list gives the lock key an EXPIRE of
                    // 12 seconds; EXPIRE returns 1 when the key exists.
                    if (expireStatus == 1)
                    {
                        // expire成功
                        break;
                    }
                    else
                    {   
                        // expire失败, 为防止死锁，必需释放该锁资源
                        jedis.del(lockKey);
                        throw new RuntimeException("can not set expire for lock.");
                    }
                }
            
                Date endTime = new Date();
                long usedTime = endTime.getTime() - beginTime.getTime();
                // Elapsed time is checked only after a failed SETNX, so with timeout 2000 and
                // interval 100 there are about 20 attempts before giving up.
                if (usedTime > timeout)
                {
                    throw new RuntimeException("time out for lock.");
                }
                
                try
                {
                    Thread.sleep(interval);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                }
            }
            while (statusCode != 1);     
        }
        catch(Exception e)
        {
            // Every failure, including the RuntimeExceptions thrown above, is rewrapped here with
            // only its message, so callers lose the original type and stack.
            throw new RuntimeException(e.getMessage());
        }
        finally
        {
            jedis.close();
        }
    }
    
    /**
     * 释放分布式锁
     */
    public void unlock()
    {
        // Without a connection, unlock returns silently and the lock stays until it expires.
        Jedis jedis = JedisConnectPool.getResource();
        if (jedis == null)
        {
            return;
        }
        
        try
        {
            // 获取锁
            // WATCH makes the delete fail if the lock expires and another instance takes it after
            // the read.
            jedis.watch(lockKey);
            String theLockValue = jedis.get(lockKey);
            
            // 仅当锁为自己所有时才释放
            if ((theLockValue != null) && theLockValue.equals(lockValue)) 
            {
                Transaction transaction = jedis.multi();
                transaction.del(lockKey);
                // If the lock key changed after WATCH, EXEC discards the delete, so a lock now
                // held by another owner is not removed.
                transaction.exec();
            }
            else
            {
                System.err.println("WARN: try to unlock a lock owned by another.");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            jedis.close();
        }
    }
    
    
    /**
     * 
     * <p>@Title： getContainerSize</p>
     * <p>@Description： 可能该元素并不存在，此时，该key的取值为0</p>
     * @param key
     * @return
     * @exception/throws
     */
    private int getContainerSize(String key) throws RuntimeException
    {
        Jedis jedis = JedisConnectPool.getResource();
        if (jedis == null)
        {
            throw new RuntimeException("can not allocate a jedis connection.");
        }
        
        long containerSize = 0;
        
        try
        {
            // LLEN returns 0 for a missing key and fails on a non-list, in which case HLEN is
            // tried. A key that is neither a list nor a hash makes both calls fail, and both
            // messages are thrown together.
            containerSize = jedis.llen(key);
        }
        catch (Exception e)
        {   
            try
            {
                containerSize = jedis.hlen(key);
            }
            catch(Exception e2)
            {
                throw new RuntimeException(e.getMessage() + ", " + e2.getMessage()); 
            }
        }
        finally
        {
            jedis.close();
        }
        
        return (int) containerSize;
    }
}
