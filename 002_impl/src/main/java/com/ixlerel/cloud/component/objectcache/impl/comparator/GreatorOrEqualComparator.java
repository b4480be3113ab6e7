package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class GreatorOrEqualComparator extends NegativeComparator implements IComparator
{
    /**
     * Computed as the negation of LessComparator.
     */
    public GreatorOrEqualComparator(){
        super(new LessComparator());
    }

}
