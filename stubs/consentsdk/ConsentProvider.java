// Stand-in for the consent SDK (not served): hands out the module's one consent state.
package consentsdk;

public final class ConsentProvider {
    public final ConsentModule module;
    private ConsentState state;

    public ConsentProvider(ConsentModule module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (state == null) {
            state = new ConsentState(module);
        }
        return state;
    }
}
