/* Stand-in for Laevatein's MimeType (library not served): the image types the picker may offer. */
package com.laevatein;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    /** The MIME type string, e.g. "image/png". */
    public String getType() {
        return type;
    }

    /** The set of the given types. */
    public static Set<MimeType> of(MimeType first, MimeType... others) {
        return EnumSet.of(first, others);
    }
}
