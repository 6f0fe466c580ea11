// Stand-in for the Base64 bundled in the Sigmob ad SDK (com.sigmob.wire.okio), which no registry serves: hands on to okio.
package com.sigmob.wire.okio;

import okio.ByteString;

public final class Base64 {

    private Base64() {
    }

    /** The decoded bytes, or null when the text is not Base64. */
    public static byte[] decode(String in) {
        ByteString bytes = ByteString.decodeBase64(in);
        return bytes == null ? null : bytes.toByteArray();
    }
}
