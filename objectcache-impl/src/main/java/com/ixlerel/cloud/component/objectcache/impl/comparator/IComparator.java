package com.ixlerel.cloud.component.objectcache.impl.comparator;

/**
 * 
 *<p>C<code>IComparator</code><p>
 * 对比器
 *
 */
public interface IComparator
{
    
    /**
     * 
     * <p>@Title： compare</p>
     * <p>@Description： 比较两个值</p>
     * @param firstValue 第一个值
     * @param secondValue 第二个值
     * @return
     * @exception/throws
     */
    public boolean compare(Object firstValue, Object secondValue) throws RuntimeException;
    
}
