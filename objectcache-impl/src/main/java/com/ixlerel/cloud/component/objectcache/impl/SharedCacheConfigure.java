/*
 * Loads shared-cache settings from share-cache.xml, resolved against the working directory, into a
 * JedisConfig and a RedisLockConfigure. Each part names its own child element under the document
 * root, and loadFromFile hands that element to the part's parse method. Both config objects exist
 * from construction, so the getters return their defaults until loadFromFile runs or a setter
 * replaces them.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SharedCacheConfigure
{
    private JedisConfig jedisConfig = new JedisConfig();
    
    private RedisLockConfigure redisLockConfig = new RedisLockConfigure();
    
    private final String configFileName = "share-cache.xml";                    

    public JedisConfig getJedisConfig()
    {
        return jedisConfig;
    }

    public void setJedisConfig(JedisConfig jedisConfig)
    {
        this.jedisConfig = jedisConfig;
    }
    
    public RedisLockConfigure getRedisLockConfig()
    {
        return redisLockConfig;
    }

    public void setRedisLockConfig(RedisLockConfigure redisLockConfig)
    {
        this.redisLockConfig = redisLockConfig;
    }

    public void loadFromFile() throws RuntimeException
    {
        try
        {
            // 创建sax读取xml的解析器
            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Turning off both external entity features stops the parser from fetching files or
            // URLs that the XML refers to.
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            // 读取xml文件
            Document document = reader.read(new File(configFileName));
            
            // 得到根节点元素
            Element root = document.getRootElement();
            
            // dom4j returns null when no child has this name, and that null is passed to parse as
            // it is.
            Element jedisEle = root.element(jedisConfig.getRootElementName());
            jedisConfig.parse(jedisEle);
            
            Element redisLockEle = root.element(redisLockConfig.getRootElementName());
            redisLockConfig.parse(redisLockEle);
        }
        catch(DocumentException e)
        {
            e.printStackTrace();
            // Parse errors and feature errors are rethrown as RuntimeException that carries only
            // the message.
            throw new RuntimeException(e.getMessage());
        }
        catch(SAXException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }
}
