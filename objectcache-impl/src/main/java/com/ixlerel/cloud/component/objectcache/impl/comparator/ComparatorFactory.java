/*
 * Maps each condition operator to a shared comparator instance held in a static map.
 * initComparatorList must run first, because until then every lookup returns null. A list of
 * conditions becomes a ListComparator that needs every operator's comparator to match.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

import com.ixlerel.cloud.component.objectcache.OCSCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComparatorFactory
{
    private static Map<OCSCondition.OCSOperator, IComparator> presetComparators = 
            new HashMap<OCSCondition.OCSOperator, IComparator>();
    
    /**
     * 
     * <p>@Title： initComparatorList</p>
     * <p>@Description： 初始化内置比较器</p>
     * 
     * @exception/throws
     */
    public static void initComparatorList() {
        // Calling this again replaces the entries with new instances; only these six operators are
        // registered.
        presetComparators.put(OCSCondition.OCSOperator.EQUAL, new EqualComparator());
        presetComparators.put(OCSCondition.OCSOperator.LIKE, new LikeComparator());
        presetComparators.put(OCSCondition.OCSOperator.LESS, new LessComparator());
        presetComparators.put(OCSCondition.OCSOperator.LESS_OR_EQUAL, new LessOrEqualComparator());
        presetComparators.put(OCSCondition.OCSOperator.GREATER_OR_EQUAL, new GreaterOrEqualComparator());
        presetComparators.put(OCSCondition.OCSOperator.GREATER, new GreaterComparator());
    }
    /**
     * 
     * <p>@Title： createComparator</p>
     * <p>@Description： 根据操作符类型创建比较器</p>
     * @param condition
     * @return
     * @exception/throws
     */
    public static IComparator createComparator(OCSCondition condition){
        if(condition == null) {
            return null;
        }
        // Each call returns the same preset instance for an operator, and an operator with no
        // preset gives null.
        return presetComparators.get(condition.getOperator());
    }
    public static IComparator createComparator(List<OCSCondition> conditionList) {
        if(conditionList == null || conditionList.isEmpty()) {
            return null;
        }
        
        List<IComparator> comparatorList = new ArrayList<>();
        for(OCSCondition cond : conditionList) {
            // Comparators are added in the same order as the conditions, and only each condition's
            // operator is read here.
            IComparator comparator = presetComparators.get(cond.getOperator());
            comparatorList.add(comparator);
        }
        return new ListComparator(comparatorList);
    }

}
