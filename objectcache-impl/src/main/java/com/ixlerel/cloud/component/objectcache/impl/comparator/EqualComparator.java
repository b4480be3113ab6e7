/*
 * Matches two non-null values whose runtime class names are the same and which are equal, so
 * Integer 1 and Long 1 do not match, and neither do two nulls.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

/**
 * 
 *C<code>EqualComparator</code>
 * 等于比较
 *
 */
public class EqualComparator implements IComparator
{

    @Override
    public boolean compare(Object firstValue, Object secondValue)
            throws RuntimeException
    {
        if(firstValue == null || secondValue == null) {
            return false;
        }
        
        if(!firstValue.getClass().getName().equals(secondValue.getClass().getName())) {
            return false;
        }
        
        return firstValue.equals(secondValue);
    }
    

}
