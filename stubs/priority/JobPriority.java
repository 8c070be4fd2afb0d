// Stand-in for the scheduler's job priorities (not served under this name).
package priority;

public enum JobPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
