/*
 * Parses the three integer lock settings from the element passed to parse. The getters return 0
 * until parse succeeds, and getRootElementName gives the element name to look up.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * The &lt;redis-lock&gt; section of share-cache.xml, as RedisLock takes it: expire in seconds,
 * timeout and interval in milliseconds.
 */
public class RedisLockConfigure implements XmlElementParser
{
    private int expire;

    private int timeout;

    private int interval;

    @Override
    public void parse(Element ele) throws DocumentException
    {
        // A missing section fails the same way as a bad number, so callers handle only
        // DocumentException.
        if (ele == null)
        {
            throw new DocumentException("no <" + getRootElementName() + "> section.");
        }
        try
        {
            // Children are parsed in order. A missing or non-numeric one throws a
            // NumberFormatException, rewrapped with the same message, and any value parsed before
            // it in this call keeps its new setting.
            expire = Integer.parseInt(ele.elementTextTrim("expire"));
            timeout = Integer.parseInt(ele.elementTextTrim("timeout"));
            interval = Integer.parseInt(ele.elementTextTrim("interval"));
        }
        catch (NumberFormatException e)
        {
            throw new DocumentException(e.getMessage());
        }
    }

    @Override
    public String getRootElementName()
    {
        return "redis-lock";
    }

    public int getExpire()
    {
        return expire;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public int getInterval()
    {
        return interval;
    }
}
