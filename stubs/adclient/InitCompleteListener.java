// Stand-in for the ads SDK (not served): told when SDK initialization completes.
package adclient;

public interface InitCompleteListener {
    void onInitializationComplete(Object status);
}
