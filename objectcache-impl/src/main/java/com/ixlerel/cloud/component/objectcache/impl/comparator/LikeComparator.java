/*
 * Matches a string, the first value, against a regular expression, the second value; anything
 * other than two strings gives false.
 */
package com.ixlerel.cloud.component.objectcache.impl.comparator;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 
 *<p>C<code>LikeComparator</code><p>
 * 字符串对比器
 *
 */
public class LikeComparator implements IComparator
{

    @Override
    public boolean compare(Object firstValue, Object secondValue)
            throws RuntimeException
    {
        if(firstValue == null || secondValue == null) {
            return false;
        }
        if(firstValue instanceof String
                && secondValue instanceof String) {
            String strForMatch = (String)firstValue;
            String patternStr = (String)secondValue;
            
            // An empty pattern is rejected, not treated as one that matches only an empty string.
            if(patternStr.isEmpty()) {
                throw new RuntimeException("regexp can not be empty.");
            }
            
            try{
                // The pattern must cover the whole string: "abc" fails with "b" but matches
                // ".*b.*". A syntax error comes back as a RuntimeException.
                return Pattern.matches(patternStr, strForMatch);
            }catch(PatternSyntaxException e) {
                throw new RuntimeException(e.getMessage());
            }
        } else {
            return false;
        }
    }

}
