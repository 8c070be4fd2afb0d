// Stand-in for the scheduler's device conditions (not served under this name).
package scheduling;

public enum JobFlag {
    DEVICE_IDLE
}
