/* Stand-in for XXPermissions' callback, obfuscated name (library not served): told that all requested permissions
 * were granted, or which were denied and whether the user said not to ask again. */
package com.hjq.permissions.c;

import java.util.List;

public interface a_2 {

    /** Every requested permission is granted. */
    void a(List<com.hjq.permissions.b.a_2> granted);

    /** These were denied; never is true when at least one of them may not be asked for again. */
    void a(List<com.hjq.permissions.b.a_2> denied, boolean never);
}
