/* Stand-in for XXPermissions' XXPermissions, obfuscated name (library not served): asks for runtime permissions
 * through ActivityCompat (or the support Fragment) and, once the answer is passed back with a(requestCode,
 * permissions, grantResults) from onRequestPermissionsResult, tells the callback that all were granted or which
 * were denied (and whether any may not be asked for again). Permissions already held are answered at once. */
package com.hjq.permissions.d;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {

    /** Request codes used, within the 16 bits support fragments allow. */
    private static final int FIRST_REQUEST_CODE = 0x5100;
    private static final int REQUEST_CODE_COUNT = 0x100;

    private static final Map<Integer, Pending> PENDING = new HashMap<>();
    private static int nextCode;

    private static final class Pending {
        final WeakReference<Activity> activity;
        final com.hjq.permissions.c.a_2 callback;
        final String[] permissions;

        Pending(Activity activity, com.hjq.permissions.c.a_2 callback, String[] permissions) {
            this.activity = new WeakReference<>(activity);
            this.callback = callback;
            this.permissions = permissions;
        }
    }

    private a_2() {
    }

    /** Asks the activity's user for these permissions. */
    public static void a(Activity activity, com.hjq.permissions.c.a_2 callback, String... permissions) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.a(toList(permissions));
            return;
        }
        int code = register(activity, callback, permissions);
        // Goes through ActivityCompat, so the activity has to forward onRequestPermissionsResult
        // to a(int, String[], int[]) in this stub; XXPermissions instead gets the answer through a
        // fragment of its own and needs no forwarding.
        ActivityCompat.requestPermissions(activity, missing, code);
    }

    /** Asks for these permissions from a fragment; its onRequestPermissionsResult passes the answer back. */
    public static void a(Fragment fragment, com.hjq.permissions.c.a_2 callback, String... permissions) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.a(toList(permissions));
            return;
        }
        int code = register(activity, callback, permissions);
        fragment.requestPermissions(missing, code);
    }

    /** The answer from onRequestPermissionsResult; requests this class did not make are ignored. */
    public static void a(int requestCode, String[] permissions, int[] grantResults) {
        Pending pending;
        synchronized (PENDING) {
            pending = PENDING.remove(requestCode);
        }
        if (pending == null) {
            return;
        }
        Activity activity = pending.activity.get();
        List<com.hjq.permissions.b.a_2> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : pending.permissions) {
            boolean granted;
            int index = indexOf(permissions, permission);
            if (index >= 0 && grantResults != null && index < grantResults.length) {
                granted = grantResults[index] == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = activity != null && ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                denied.add(new com.hjq.permissions.b.a_2(permission));
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                        && grantResults != null && grantResults.length > 0) {
                    never = true;
                }
            }
        }
        if (denied.isEmpty()) {
            pending.callback.a(toList(pending.permissions));
        } else {
            pending.callback.a(denied, never);
        }
    }

    private static int register(Activity activity, com.hjq.permissions.c.a_2 callback, String[] permissions) {
        synchronized (PENDING) {
            int code = FIRST_REQUEST_CODE + nextCode;
            nextCode = (nextCode + 1) % REQUEST_CODE_COUNT;
            PENDING.put(code, new Pending(activity, callback, permissions.clone()));
            return code;
        }
    }

    private static String[] missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static List<com.hjq.permissions.b.a_2> toList(String[] permissions) {
        List<com.hjq.permissions.b.a_2> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(new com.hjq.permissions.b.a_2(permission));
        }
        return list;
    }

    private static int indexOf(String[] array, String value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
