/* Stand-in for Gson under its obfuscated name com.google.gson.e (the served gson 2.8.9 has only
 * the readable name, and its Gson class is final, so this can't extend it): holds a Gson.
 * The code only declares fields of this type. */
package com.google.gson;

public final class e {
    private final Gson gson;

    public e(Gson gson) {
        this.gson = gson;
    }

    public Gson a() {
        return gson;
    }
}
