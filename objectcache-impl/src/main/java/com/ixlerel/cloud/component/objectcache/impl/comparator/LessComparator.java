/*
 * Tests whether the first value is strictly less than the second, for two Numbers or two Strings;
 * a null or mixed types give false.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

public class LessComparator implements IComparator
{

    @Override
    public boolean compare(Object firstValue, Object secondValue)
            throws RuntimeException
    {
        if(firstValue == null || secondValue == null) {
            return false;
        }
        if(firstValue instanceof Number
                && secondValue instanceof Number) {
            Number firstNumber = (Number)firstValue;
            Number secondNumber = (Number)secondValue;
            // Numbers compare as doubles, so Integer 3 against Long 5 is true.
            return firstNumber.doubleValue() < secondNumber.doubleValue();
        } else if(firstValue instanceof String
                && secondValue instanceof String) {
            String firstStr = (String)firstValue;
            String secondStr = (String)secondValue;
            // Strings compare by UTF-16 code units, so "B" is less than "a".
            return firstStr.compareTo(secondStr) < 0;
        }else {
            return false;
        }
    }

}
