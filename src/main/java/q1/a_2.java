package q1;

import java.util.Arrays;

/**
 * A buffered block cipher. Its caller (theSpikeAPI.cipherData) drives it through the fields, and
 * pads and strips the padding itself.
 */
public class a_2 {
    /** One block: the buffer. */
    public byte[] a;

    /** The bytes in the buffer. */
    public int b;

    /** True when encrypting. */
    public boolean c;

    /** The underlying CBC cipher. */
    public p1.a_2 d;

    public a_2(p1.a_2 cipher, b_2 padding) {
        this.d = cipher;
        this.a = new byte[cipher.b()];
    }

    /** Starts the cipher for encryption or decryption with the key and IV. */
    public void a(boolean forEncryption, r1.b_2 params) {
        this.c = forEncryption;
        b();
        d.init(forEncryption, params);
    }

    /** Empties the buffer and resets the underlying cipher. */
    public void b() {
        Arrays.fill(a, (byte) 0);
        b = 0;
        d.reset();
    }
}
