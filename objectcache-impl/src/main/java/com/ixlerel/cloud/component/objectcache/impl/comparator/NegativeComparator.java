/*
 * Inverts the wrapped comparator, so any pair it rejects now matches, including nulls that
 * EqualComparator rejects.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class NegativeComparator implements IComparator
{
    private IComparator originComparator;
    public NegativeComparator(IComparator originComparator){
        this.originComparator = originComparator;
    }
    @Override
    public boolean compare(Object firstValue, Object secondValue)
    {
        return !originComparator.compare(firstValue, secondValue);
    }

}
