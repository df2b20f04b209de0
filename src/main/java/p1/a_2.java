package p1;

import org.bouncycastle.crypto.modes.CBCBlockCipher;

/** CBC over a block cipher. */
public class a_2 extends CBCBlockCipher {
    public a_2(o1.a_2 cipher) {
        super(cipher);
    }

    /** The block size. */
    public int b() {
        return getBlockSize();
    }

    /** Processes one block of in at inOff into out at outOff and returns its length. */
    public int c(byte[] in, byte[] out, int inOff, int outOff) {
        return processBlock(in, inOff, out, outOff);
    }
}
