package video.http;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.BitSet;
import java.util.List;

/**
 * Percent-encoding helpers driven by BitSet tables that mark which byte values 0-255 pass through
 * unchanged.
 */
public class UrlEncoder {

    /**
     * Slash character.
     */
    public static final BitSet slashChars = new BitSet(256);

    /**
     * Letters, digits and "_" / "-" / "." / "*" / "!" / "~" / "'" / "(" / ")".
     */
    public static final BitSet unreservedChars = new BitSet(256);

    /**
     * Sub-delimiters: ",", ";", ":", "$", "&", "+" and "=".
     */
    public static final BitSet subDelimChars = new BitSet(256);

    /**
     * unreservedChars / subDelimChars
     */
    public static final BitSet pathChars = new BitSet(256);

    /**
     * Chars valid for use in a userinfo component.
     */
    public static final BitSet userinfoChars = new BitSet(256);

    /**
     * reservedChars / unreservedChars
     */
    public static final BitSet fragmentChars = new BitSet(256);

    /**
     * Characters, which are reserved for use as delimiters within the generic URI
     * syntax.
     */
    public static final BitSet reservedChars = new BitSet(256);

    /**
     * Letters, digits and "_" / "-" / "." / "*"; these are left unencoded by
     * {@link #encode(String, String)}.
     */
    public static final BitSet encodeUnreserved = new BitSet(256);

    /**
     * userinfoChars plus '/'.
     */
    public static final BitSet authorityChars = new BitSet(256);

    static {
        slashChars.set('/');
        for (int i = 'a'; i <= 'z'; i++) {
            unreservedChars.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            unreservedChars.set(i);
        }
        for (int i = '0'; i <= '9'; i++) {
            unreservedChars.set(i);
        }
        unreservedChars.set('_');
        unreservedChars.set('-');
        unreservedChars.set('.');
        unreservedChars.set('*');
        // Snapshot taken before the next five marks are added, so encodeUnreserved lacks ! ~ ' ( )
        // and encode() escapes them.
        encodeUnreserved.or(unreservedChars);
        unreservedChars.set('!');
        unreservedChars.set('~');
        unreservedChars.set('\'');
        unreservedChars.set('(');
        unreservedChars.set(')');

        subDelimChars.set(',');
        subDelimChars.set(';');
        subDelimChars.set(':');
        subDelimChars.set('$');
        subDelimChars.set('&');
        subDelimChars.set('+');
        subDelimChars.set('=');

        pathChars.or(unreservedChars);
        pathChars.or(subDelimChars);

        userinfoChars.or(unreservedChars);
        userinfoChars.set(';');
        userinfoChars.set(':');
        userinfoChars.set('@');
        userinfoChars.set('&');
        userinfoChars.set('=');
        userinfoChars.set('+');
        userinfoChars.set('$');
        userinfoChars.set(',');

        authorityChars.or(userinfoChars);
        authorityChars.set('/');

        reservedChars.set(';');
        reservedChars.set('/');
        reservedChars.set('?');
        reservedChars.set(':');
        reservedChars.set('@');
        reservedChars.set('&');
        reservedChars.set('=');
        reservedChars.set('+');
        reservedChars.set('$');
        reservedChars.set(',');
        reservedChars.set('[');
        reservedChars.set(']');

        fragmentChars.or(reservedChars);
        fragmentChars.or(unreservedChars);
    }

    public static String encodeQuery(List<? extends Pair<String, String>> queryParams, String charset) {
        final char delimiter = '&';
        return encodeQuery(queryParams, delimiter, charset);
    }

    /**
     * Joins pairs as key=value with the delimiter between pairs. A pair whose value is null is
     * written as the bare key, and an empty list gives "".
     */
    public static String encodeQuery(List<? extends Pair<String, String>> queryParams,
                                      char delimiter, String charset) {
        StringBuilder encodedParams = new StringBuilder();
        for (Pair<String, String> entry : queryParams) {
            String encodedKey = encode(entry.first, charset);
            String encodedValue = encode(entry.second, charset);
            // The delimiter goes before every pair except the first.
            if (encodedParams.length() > 0) {
                encodedParams.append(delimiter);
            }
            encodedParams.append(encodedKey);
            if (encodedValue != null) {
                encodedParams.append("=").append(encodedValue);
            }
        }
        return encodedParams.toString();
    }

    /**
     * URI-PCT-encodes the specified string using the specified encoding scheme.
     *
     * @param in               the string to encode
     * @param charset          the encoding to use
     * @param dontNeedEncoding the bytes that are written unchanged
     * @param blankAsPlus      if true, ' ' is encoded as '+' otherwise it is "%20"
     * @return the encoded string
     */
    public static String percentEncode(String in, Charset charset, BitSet dontNeedEncoding, boolean blankAsPlus) {
        if (in == null) {
            return null;
        }

        StringBuilder out = new StringBuilder();
        // Works on encoded bytes, so a non-ASCII char can become several escapes: 'é' in UTF-8 is
        // bytes C3 A9, giving %C3%A9.
        ByteBuffer buffer = charset.encode(in);

        while (buffer.hasRemaining()) {
            // Masks to 0-255 because ByteBuffer.get returns a signed byte. Without it 0xC3 would
            // be -61, and BitSet.get throws on a negative index.
            int b = buffer.get() & 0xff;
            if (dontNeedEncoding.get(b)) {
                out.append((char) b);
            } else if (b == ' ' && blankAsPlus) {
                out.append('+');
            } else {
                out.append('%');
                // Two uppercase hex digits, high nibble first: byte 0x2F gives %2F.
                char ch = Character.forDigit((b >> 4) & 0xF, 16);
                out.append(Character.toUpperCase(ch));
                ch = Character.forDigit(b & 0xF, 16);
                out.append(Character.toUpperCase(ch));
            }
        }
        return out.toString();
    }

    /**
     * URL-encodes the specified string using the given charset.
     *
     * @param in      the string to encode
     * @param charset the charset name to use, if null the default charset is used
     * @return the encoded string
     */
    public static String encode(String in, String charset) {
        if (in == null) {
            return null;
        }
        // Charset.forName throws on an unknown or illegal name; null selects
        // Charsets.DEFAULT_CHARSET instead.
        Charset charsetStr = charset != null ? Charset.forName(charset) : Charsets.DEFAULT_CHARSET;
        // Space becomes '+', and every byte outside letters, digits and _ - . * is escaped.
        return percentEncode(in, charsetStr, encodeUnreserved, true);
    }
}
