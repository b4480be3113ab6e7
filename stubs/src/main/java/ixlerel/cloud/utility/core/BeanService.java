/*
 * Stand-in for the maker's utility library, which no registry serves: hands out beans of the
 * Spring application context that Spring gives it.
 */
package ixlerel.cloud.utility.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class BeanService implements ApplicationContextAware
{
    private ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext context)
    {
        this.context = context;
    }

    public <T> T getBean(Class<T> clazz)
    {
        return context.getBean(clazz);
    }
}
