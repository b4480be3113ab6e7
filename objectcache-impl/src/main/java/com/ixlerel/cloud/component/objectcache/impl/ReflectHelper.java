/*
 * Small reflection helpers: one finds a class's real superclass, and the other takes a list's
 * element type from its first element.
 */
package com.ixlerel.cloud.component.objectcache.impl;

import java.util.List;

public class ReflectHelper
{
    /**
     * 
     * <p>@Title： getSuperClass</p>
     * <p>@Description： 获取super class, 如果没有super class的话，返回null</p>
     * @param clazz
     * @return
     * @exception/throws
     */
    public static Class<?> getSuperClass(Class<?> clazz)
    {
        if (clazz == null)
        {
            return null;
        }
        
        Class<?> superClazz = clazz.getSuperclass();
        // Null, interfaces, primitives and Object have no superclass here, and a direct subclass
        // of Object also yields null, so repeated calls up a hierarchy stop before Object.
        if (superClazz == null || superClazz.isInterface())
        {
            return null;
        }
        
        // it's Object
        if (superClazz.getName().equals(Object.class.getName()))
        {
            return null;
        }
        
        return superClazz;
    }
    
    /**
     * 
     * <p>@Title： getListParameterClass</p>
     * <p>@Description： 根据list中第一个元素获取元素类</p>
     * @param listObj
     * @return
     * @exception/throws
     */
    public static Class<?> getListParameterClass(List listObj)
    {
        if (listObj == null)
        {
            return null;
        }
        
        // 如果为空，只能返回null
        if (!listObj.isEmpty())
        {
            // Only the first element is inspected, so a mixed list reports that element's class,
            // and a null first element throws NullPointerException.
            return listObj.get(0).getClass();
        }
        
        return null;
    }
}
