/*
 * Converts bytes to and from Base64 text in the standard alphabet (A–Z, a–z, 0–9, '+', '/'),
 * padding with '='. Two lookup tables, filled once in the static initializer, drive both
 * directions. encode packs each 3 input bytes into four 6-bit indices into ENCODE_TABLE. decode
 * first drops every character that is neither '=' nor in DECODE_TABLE, then turns each group of
 * four into up to three bytes. encodeToString wraps encode's output in a String.
 */
package unnamed;

public final class Base64 {
    
    // Class Members
    //--------------------------------------------------
    private static byte[] DECODE_TABLE = new byte[255];
    private static byte[] ENCODE_TABLE = new byte[64];

    private static byte[] CRLF = "\r\n".getBytes();


    // Class Initializer
    //--------------------------------------------------
    static {
        // DECODE_TABLE maps a character code to its 6-bit value; every slot starts at -1 so that
        // only the 64 alphabet characters filled in below count as valid when decode filters its
        // input.
        for (int i = 0; i < 255; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) ((i - 'a') + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) ((i - '0') + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (byte) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (byte) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (byte) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    // Public Methods
    //--------------------------------------------------
    public static byte[] encode( byte[] input) {
        // Leftover bits after the whole 3-byte groups are 0, 8 or 16, meaning zero, one or two
        // trailing bytes. For 5 input bytes, 40 bits give 1 triplet and a remainder of 16, so the
        // output is (1 + 1) * 4 = 8 characters.
        int psraces = (input.length << 3) % 24;
        int numberTriplets = (input.length << 3) / 24;
        byte[] output;

        if (psraces == 0)
            output = new byte[numberTriplets << 2];
        else
            output = new byte[(numberTriplets + 1) << 2];

        int k; // the current counter for each group of 'triple' bytes
        int k_4; // index of the four output characters

        int temp;
        byte b0, b1, b2;
        byte nextChar;

        for (int i = 0, j = 0; i < numberTriplets; i++) {
            k = i * 3;
            k_4 = j << 2;
            j++;

            b0 = input[k];
            b1 = input[k + 1];
            b2 = input[k + 2];

            // The low four bits of b1 become the high bits of the third output character.
            temp = (b1 & 0x0f);

            // the xor clears the sign bits shifted into negative bytes
            nextChar = (b0 & 0x80) == 0x00 ?
                       (byte) (b0 >> 2) :
                       (byte) ((b0 >> 2) ^ 0xc0);
            // Worked case: b0 = 0xFB gives -5 >> 2 = -2, and the xor leaves 0x3E = 62, which is
            // exactly b0's top six bits, so the index stays within 0..63.
            output[k_4] = ENCODE_TABLE[nextChar];

            // Second character: the high nibble of b1 below the low two bits of b0; the xor with
            // 0xf0 removes the sign bits the shift copies in when b1 is negative.
            nextChar = (b1 & 0x80) == 0x00 ?
                       (byte) ((b1 >> 4) | ((b0 & 0x03) << 4)) :
                       (byte) (((b1 >> 4) ^ 0xf0) | ((b0 & 0x03) << 4));
            output[k_4 + 1] = ENCODE_TABLE[nextChar];


            // Third character: the low nibble of b1 over the top two bits of b2, with the same
            // sign-bit clearing for a negative b2.
            nextChar = (b2 & 0x80) == 0x00 ?
                       (byte) ((b2 >> 6) | (temp << 2)) :
                       (byte) (((b2 >> 6) ^ 0xfc) | (temp << 2));
            output[k_4 + 2] = ENCODE_TABLE[nextChar];
            // Masking with 0x3f takes b2's low six bits directly, so no sign handling is needed
            // here.
            output[k_4 + 3] = ENCODE_TABLE[b2 & 0x3f];
        }


        k = numberTriplets * 3;
        k_4 = numberTriplets << 2;

        // One trailing byte gives two characters and "==". For input {0x4D}, 0x4D >> 2 = 19 gives
        // 'T' and (0x4D & 3) << 4 = 16 gives 'Q', so the output is "TQ==".
        if (psraces == 8) {
            //Two extra '0'
            b0 = input[k];
            temp = (byte) (b0 & 0x03);
            nextChar = (byte) ((b0 & 0x80) == 0x00 ?
                               (b0 >> 2) :
                               ((b0 >> 2) ^ 0xc0));
            output[k_4] = ENCODE_TABLE[nextChar];
            output[k_4 + 1] = ENCODE_TABLE[temp << 4];
            output[k_4 + 2] = (byte) '=';
            output[k_4 + 3] = (byte) '=';
        }
        else if (psraces == 16) {
            //One extra '0'
            b0 = input[k];
            // Two trailing bytes give three characters and one '='. Input {0x4D, 0x61} yields 19
            // 'T', (1 << 4) | 6 = 22 'W' and 1 << 2 = 4 'E', so the output is "TWE=".
            b1 = input[k + 1];
            temp = (byte) (b1 & 0x0f);
            nextChar = (byte) ((b0 & 0x80) == 0x00 ?
                               (b0 >> 2) :
                               ((b0 >> 2) ^ 0xc0));
            output[k_4] = ENCODE_TABLE[nextChar];

            b0 = (byte) (b0 & 0x03);
            nextChar = (b1 & 0x80) == 0x00 ?
                       (byte) ((b1 >> 4) | (b0 << 4)) :
                       (byte) (((b1 >> 4) ^ 0xf0) | (b0 << 4));
            output[k_4 + 1] = ENCODE_TABLE[nextChar];
            output[k_4 + 2] = ENCODE_TABLE[temp << 2];
            output[k_4 + 3] = (byte) '=';
        }
        
        return output;
    }
    
    public static String encodeToString( byte[] input) {
        return new String(Base64.encode( input));
    }

    public static byte[] decode( String text){
        // getBytes uses the platform default charset; the alphabet and '=' are ASCII, and any
        // other byte is filtered out below.
        byte[] input = text.getBytes();
        byte[] result, temp = new byte[input.length];
        int j = 0;
        for(int i = 0; i < input.length ; i++){
            // Keeps '=' and alphabet characters and drops everything else, such as spaces and line
            // breaks. The input[i] >= 0 check stops negative bytes from indexing the table.
            if(input[i]=='=' ||  (input[i] >= 0 && DECODE_TABLE[input[i]] != -1) ){
                temp[j++]=input[i];
            }
        }
        result = new byte[j];
        System.arraycopy(temp, 0, result, 0, j);
        if(result.length==0)
            return new byte[0];
        // Only whole groups of four are decoded; 1 to 3 characters left over after filtering are
        // ignored.
        int numberQuadruple = (result.length / 4);
        j = 0;
        byte b0 = 0, b1 = 0, b2 = 0, b3 = 0;
        // find the last character that is not padding
        int i = result.length;
        // Scans back to the last character that is not '='; text made only of padding yields an
        // empty array.
        while (true) {
            i--;
            if (result[i] != '=')
                break;
            if (i == 0)
                return new byte[0];
        }
        // There is one output byte per data character, minus one per group. For "TWE=", i is 2 and
        // there is 1 group, so 2 - 1 + 1 = 2 bytes; for "TWFu" it is 3 - 1 + 1 = 3.
        input = new byte[i - numberQuadruple + 1];
        for (int triple = 0, remaining = 0; triple < numberQuadruple; triple++) {
            remaining = (triple << 2);
            b2 = result[remaining + 2];
            b3 = result[remaining + 3];
            b0 = DECODE_TABLE[result[remaining]];
            b1 = DECODE_TABLE[result[remaining + 1]];
            if (b2 != '=' && b3 != '=') {
                b2 = DECODE_TABLE[b2];
                b3 = DECODE_TABLE[b3];
                // The four 6-bit values hold 24 bits, which are split here into three bytes.
                input[j] = (byte) ((b0 << 2) | (b1 >> 4));
                input[j + 1] = (byte) (((b1 & 0x0f) << 4) | (b2 >> 2 & 0xf));
                input[j + 2] = (byte) (b2 << 6 | b3);
            }
            else if (b2 == '=')
                input[j] = (byte) ((b0 << 2) | (b1 >> 4));
            else if (b3 == '=') {
                // A single trailing '=' leaves 18 bits, enough for two bytes.
                b2 = DECODE_TABLE[result[remaining + 2]];
                input[j] = (byte) ((b0 << 2) | (b1 >> 4));
                input[j + 1] = (byte) (((b1 & 0x0f) << 4) | (b2 >> 2 & 0xf));
            }
            j += 3;
        }
        return input;
        
    }
}
