/*
 * Stand-in for the platform component container's service interface: the container is not part
 * of this project, so only the two calls it makes on a component are declared here.
 */
package ixlerel.component.core;

public interface IService
{
    public void start();

    public void stop();
}
