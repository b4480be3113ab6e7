/*
 * Opens Redis connections from a static config that init stores. Each getResource call creates a
 * new authenticated Jedis connection, so every caller owns and closes its own connection, as
 * RedisLock does in its finally blocks, and uninit has nothing to release.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import io.codis.jodis.JedisResourcePool;

import redis.clients.jedis.Jedis;

/**
 * 
 *<p>C<code>JedisConnectPool</code><p>
 *
 */
public class JedisConnectPool
{
    private static JedisResourcePool jedisPool;
    
    private static JedisConfig config;
    
    public static void init(JedisConfig cfg) {
        config = cfg;
    }
    
    /**
     * 
     * <p>@Title： uninit</p>
     * <p>@Description： 每次获取的都是独立连接，这里无需释放</p>
     */
    public static void uninit() {
    }
    
    
    /**
     * 
     * <p>@Title： getResource</p>
     * <p>@Description： 创建一个新的已认证连接，失败时返回null</p>
     * @return
     */
    public static Jedis getResource() {
        Jedis jedis = null;
        try
        {
            // If init has not been called, config is null and the exception is caught below, so
            // the method returns null instead of throwing.
            jedis = new Jedis(config.getIp(), config.getPort());
            jedis.auth(config.getPwd());
            return jedis;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A connection opened before AUTH failed is closed here.
            if (jedis != null)
            {
                jedis.close();
            }
            return null;
        }
    }
}
