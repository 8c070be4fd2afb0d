// Stand-in for the scheduler's job configuration (not served under this name): keeps its clock and per-priority map.
package scheduling;

import java.util.Map;

import common.DynamicLinkWrapper;

public final class JobConfig {
    public final DynamicLinkWrapper clock;
    public final Map<?, ?> configs;

    public JobConfig(DynamicLinkWrapper clock, Map<?, ?> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
