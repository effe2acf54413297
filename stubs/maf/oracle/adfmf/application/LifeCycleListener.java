/* Stand-in for the MAF framework (stubs/maf): the application lifecycle the container drives. */
package oracle.adfmf.application;

public interface LifeCycleListener {
    void start();

    void stop();

    void activate();

    void deactivate();
}
