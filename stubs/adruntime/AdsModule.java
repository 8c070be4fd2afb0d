// Stand-in for the ads SDK (not served): the SDK's shared launcher and link wrapper.
package adruntime;

import adlaunch.AdLauncher;

import common.DynamicLinkWrapper;

public final class AdsModule {
    public static final AdsModule instance = new AdsModule();

    public final AdLauncher launcher = new AdLauncher();
    public final DynamicLinkWrapper linkWrapper = new DynamicLinkWrapper();
}
