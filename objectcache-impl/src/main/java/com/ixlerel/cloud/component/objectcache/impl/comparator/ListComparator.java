/*
 * Applies every comparator in the list to the same pair of values and matches only if all of them
 * match, stopping at the first that fails.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

import java.util.List;

public class ListComparator implements IComparator
{
    
    private List<IComparator> comparatorList;
    
    public ListComparator(List<IComparator> comparatorList) {
        this.comparatorList = comparatorList;
    }

    @Override
    public boolean compare(Object firstValue, Object secondValue)
    {
        // A null or empty list gives false, not a match for everything.
        if(comparatorList == null || comparatorList.isEmpty()) {
            return false;
        }

        for(IComparator comparator : comparatorList){
            if(!comparator.compare(firstValue, secondValue)) {
                return false;
            }
        }
        return true;
    }

}
