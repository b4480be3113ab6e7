package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class GreaterComparator extends NegativeComparator implements IComparator
{

    /**
     * Computed as NOT (EQUAL OR LESS).
     */
    public GreaterComparator(){
        super(new LessOrEqualComparator());
    }

}
