/*
 * Fills host, port and password from child elements of the element passed to parse. Until parse
 * succeeds, the getters return null and 0. getRootElementName names the element a caller should
 * pass in.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * The &lt;jedis&gt; section of share-cache.xml: the Redis address and its password.
 */
public class JedisConfig implements XmlElementParser
{
    private String ip;

    private int port;

    private String pwd;

    @Override
    public void parse(Element ele) throws DocumentException
    {
        // A null element means the section is absent, reported as a DocumentException like any
        // other parse error.
        if (ele == null)
        {
            throw new DocumentException("no <" + getRootElementName() + "> section.");
        }
        try
        {
            ip = ele.elementTextTrim("ip");
            // A missing or non-numeric port makes parseInt throw, and the exception is rewrapped
            // below. Missing ip or pwd children just leave null, and ip is already assigned from
            // this call when port fails.
            port = Integer.parseInt(ele.elementTextTrim("port"));
            pwd = ele.elementTextTrim("pwd");
        }
        catch (NumberFormatException e)
        {
            throw new DocumentException(e.getMessage());
        }
    }

    @Override
    public String getRootElementName()
    {
        return "jedis";
    }

    public String getIp()
    {
        return ip;
    }

    public int getPort()
    {
        return port;
    }

    public String getPwd()
    {
        return pwd;
    }
}
