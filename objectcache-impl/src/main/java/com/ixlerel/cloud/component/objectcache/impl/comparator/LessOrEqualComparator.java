/*
 * Equal or less; Integer 5 against Long 5 fails, because equality needs matching classes.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class LessOrEqualComparator extends OrComparator implements IComparator
{

    public LessOrEqualComparator(){
        super(new EqualComparator(), new LessComparator());
    }

}
