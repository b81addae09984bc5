/* Stand-in for XXPermissions' permission value, obfuscated name (library not served): one runtime permission, as
 * listed to the granted and denied callbacks. */
package com.hjq.permissions.b;

public final class a_2 {

    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    /** The permission's name, e.g. android.permission.CAMERA. */
    public String a() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && name.equals(((a_2) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
