// Stand-in for the library's event record sink (not served under this name).
package records;

public interface RecordSink {
    void recordEvent(String name, long value);
}
