package com.ixlerel.cloud.component.objectcache.impl;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * Implemented by each config section; getRootElementName names the child of the file root that is
 * passed to parse.
 */
public interface XmlElementParser
{
    /**
     * 
     * <p>@Title： parse</p>
     * <p>@Description： 解析xml节点</p>
     * @param ele
     * @throws DocumentException
     * @exception/throws
     */
    public void parse(Element ele) throws DocumentException;
    
    /**
     * 
     * <p>@Title： getRootElementName</p>
     * <p>@Description： 获得本节点根元素（root element）的名称</p>
     * @return
     * @exception/throws
     */
    public String getRootElementName();
}
