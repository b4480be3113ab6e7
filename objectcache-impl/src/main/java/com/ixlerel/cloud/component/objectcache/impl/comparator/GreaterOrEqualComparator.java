package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class GreaterOrEqualComparator extends LessOrEqualComparator implements IComparator
{
    /**
     * Computed as LESS_OR_EQUAL with the values swapped, so null and unsupported value types do
     * not match.
     */
    @Override
    public boolean compare(Object firstValue, Object secondValue)
    {
        return super.compare(secondValue, firstValue);
    }

}
