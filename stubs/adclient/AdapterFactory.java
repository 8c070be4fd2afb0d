// Stand-in for the ads SDK (not served): the mediation adapter factory (no adapters here).
package adclient;

public final class AdapterFactory {
}
