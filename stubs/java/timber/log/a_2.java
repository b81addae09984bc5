/* Stand-in for Timber's obfuscated facade `a_2` (the ProGuard name of timber.log.Timber):
 * each member hands on to the served timber.log.Timber 4.7.1. */
package timber.log;

public final class a_2 {

    private a_2() {
    }

    /** Debug message with format arguments (Timber.d). */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Error message (Timber.e). */
    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }
}
