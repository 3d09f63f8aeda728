package elsaria.haier.com.elsaria.sdks.combined;

/**
 * Process-wide holder for the combined options.
 */
public class CombinedMgr {

    private static CombinedOpts sCombinedOpts;

    public static void init(CombinedOpts combinedOpts) {
        sCombinedOpts = combinedOpts;
    }

    public static CombinedOpts getCombinedOpts() {
        // Until init runs, or after init(null), callers get the shared DEFAULT.
        return sCombinedOpts == null ? CombinedOpts.DEFAULT : sCombinedOpts;
    }
}
