/*
 * Matches when both wrapped comparators match the same pair of values; the second is never called
 * once the first returns false.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class AndComparator implements IComparator
{
    private IComparator comparator1;
    private IComparator comparator2;
    public AndComparator(IComparator c1, IComparator c2){
        this.comparator1 = c1;
        this.comparator2 = c2;
    }
    @Override
    public boolean compare(Object firstValue, Object secondValue)
    {
        return (comparator1.compare(firstValue, secondValue) && comparator2.compare(firstValue, secondValue));
    }

}
