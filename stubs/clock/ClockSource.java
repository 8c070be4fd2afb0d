// Stand-in for the library's clock interface (not served under this name).
package clock;

public interface ClockSource {
    long elapsedRealtime();
}
