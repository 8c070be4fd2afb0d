package app.startup;

// Resource id of the string that marks startup initializers in the manifest metadata.
public abstract class StartupResources
{
    /**
     * Compared with metadata values in discoverInitializers; set once in the static block.
     */
    public static final int androidx_startup;

    static
    {
        androidx_startup = 2131886110;
    }
}
