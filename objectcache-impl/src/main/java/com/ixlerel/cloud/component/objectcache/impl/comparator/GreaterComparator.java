package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class GreaterComparator extends LessComparator implements IComparator
{

    /**
     * Computed as LESS with the values swapped, so null and unsupported value types do not match.
     */
    @Override
    public boolean compare(Object firstValue, Object secondValue)
    {
        return super.compare(secondValue, firstValue);
    }

}
