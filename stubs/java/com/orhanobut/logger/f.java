/* Stand-in for Logger's obfuscated facade `f` (the ProGuard name of com.orhanobut.logger.Logger):
 * each member hands on to the served com.orhanobut.logger.Logger 2.2.0. */
package com.orhanobut.logger;

public final class f {

    private f() {
    }

    /** Logs an object at debug level (Logger.d(Object)). */
    public static void a(Object object) {
        Logger.d(object);
    }

    /**
     * Tag call (Logger.t): returns a printer whose calls log under this tag. The code also uses
     * this same one-argument form as a plain log statement, so the text itself is logged too.
     */
    public static TagPrinter a(String tagOrMessage) {
        Logger.d(tagOrMessage);
        return new TagPrinter(tagOrMessage);
    }

    /** Debug message with format arguments (Logger.d(String, Object...)). */
    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    /** Error message with format arguments (Logger.e(String, Object...)). */
    public static void b(String message, Object... args) {
        Logger.e(message, args);
    }

    /** Info message (Logger.i(String, Object...)). */
    public static void e(String message, Object... args) {
        Logger.i(message, args);
    }

    /** What the tag call returns: logs through Logger.t(tag) at the moment of each call. */
    public static final class TagPrinter {
        private final String tag;

        TagPrinter(String tag) {
            this.tag = tag;
        }

        public void a(Object object) {
            Logger.t(tag).d(object);
        }

        public void b(String message) {
            Logger.t(tag).e(message);
        }
    }
}
