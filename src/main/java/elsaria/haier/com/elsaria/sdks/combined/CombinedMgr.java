package elsaria.haier.com.elsaria.sdks.combined;

/**
 * Process-wide holder for the combined options.
 */
public class CombinedMgr {

    private static CombinedOpts sCombinedOpts;
    private static ICombinedInject sCombinedInject;

    public static void init(CombinedOpts combinedOpts) {
        sCombinedOpts = combinedOpts;
    }

    public static CombinedOpts getCombinedOpts() {
        // Until init runs, or after init(null), callers get the shared DEFAULT.
        return sCombinedOpts == null ? CombinedOpts.DEFAULT : sCombinedOpts;
    }

    /**
     * The channel's own pay and login entry (the older payment flow's channel payments). This
     * build is the plain app variant.
     */
    public static ICombinedInject getCombinedInject() {
        if (sCombinedInject == null) {
            sCombinedInject = new AppCombinedInjectImpl();
        }
        return sCombinedInject;
    }
}
