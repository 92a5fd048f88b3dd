/*
 * Converts between bytes and Base64 text using the Base64Decoder and Base64Encoder helpers, which
 * work into a fixed-size output array and report how much they filled. decode sizes its buffer
 * from the input length and trims it if it was not filled, while encode works out the exact output
 * length before it encodes. A static block fills the strings table, used for an error message and
 * a charset name, by passing each entry through xorDecode, and it records whether assertions are
 * enabled.
 */
package cn.jpush.android.http;

import java.io.UnsupportedEncodingException;

public class Base64
{
    private Base64() {}

    public static byte[] decode(String str, int flags)
    {
        byte[] raw_bytes = str.getBytes();
        int raw_len = raw_bytes.length;

        // The decoder is built with the fixed mode 2 rather than flags, and it gets an upper-bound
        // buffer of three bytes per four input chars: 8 chars give 6 bytes.
        Base64Decoder decoder = new Base64Decoder(2, new byte[raw_len * 3 / 4]);
        // A false result from process means the input could not be decoded, and it is reported as
        // IllegalArgumentException.
        if (!decoder.process(raw_bytes, 0, raw_len, true))
        {
            throw new IllegalArgumentException(strings[1]);
        }

        byte[] ret_bytes;
        // Padding or skipped chars leave the buffer partly filled, so only the first outputLength
        // bytes are copied out; a full buffer is returned as it is.
        if (decoder.outputLength == decoder.output.length)
        {
            ret_bytes = decoder.output;
        }
        else
        {
            ret_bytes = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, ret_bytes, 0, decoder.outputLength);
        }

        return ret_bytes;
    }

    public static String encode(byte[] unencoded_bytes, int flags)
    {
        try
        {
            int len = unencoded_bytes.length;
            Base64Encoder encoder = new Base64Encoder(flags, null);

            // Each full 3-byte group becomes 4 chars, and the tail is handled below: for len 5
            // this gives 4, then 8 with padding or 7 without.
            int output_len = len / 3 * 4;

            if (!encoder.usePadding)
            {
                switch (len % 3)
                {
                    case 2:
                        output_len += 3;
                        break;
                    case 1:
                        output_len += 2;
                        break;
                }
            }
            else if (len % 3 > 0)
            {
                output_len += 4;
            }

            if ((encoder.wrapLines) && (len > 0))
            {
                // A line break follows every 57 input bytes (76 output chars): len 58 gives 2
                // breaks, or 4 extra bytes with CRLF.
                int newlines = (len - 1) / 57 + 1;
                int line_sep = encoder.useCrlf ? 2 : 1;
                output_len += newlines * line_sep;
            }

            encoder.output = new byte[output_len];
            encoder.process(unencoded_bytes, 0, len, true);

            // The encoder must fill exactly the precomputed length, because the whole array
            // becomes the result string.
            if (!assertionsDisabled && (encoder.outputLength != output_len))
            {
                throw new AssertionError();
            }

            String ret_value = new String(encoder.output, strings[0]);
            return ret_value;
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new AssertionError(ex);
        }
    }

    private static final String[] strings;

    private static final boolean assertionsDisabled;
    static
    {
        String[] encoded_strings = { "", "" };
        String[] decoded_strings = new String[2];
        for (int i = 0; i < encoded_strings.length; i++)
        {
            decoded_strings[i] = xorDecode(encoded_strings[i]);
        }
        strings = decoded_strings;
        // The flag holds the inverse of the class's desired assertion status, so the length check
        // in encode runs only when assertions are enabled.
        assertionsDisabled = !Base64.class.desiredAssertionStatus();
    }

    // strings are stored XOR-masked with a five-value repeating key
    private static String xorDecode(String masked)
    {
        // Each char is XORed with the key picked by its index modulo 5, so the sixth char reuses
        // the first key.
        char[] chars = masked.toCharArray();
        int index = 0;
        do
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }
}
