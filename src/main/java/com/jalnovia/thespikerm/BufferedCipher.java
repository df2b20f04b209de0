/*
 * Holds one block of buffered bytes for a CBC cipher, and the cipher's block size sets the
 * buffer's length. init records the direction and clears all state before it hands the key and IV
 * on, so a reused instance never carries bytes over from its last run.
 */
package com.jalnovia.thespikerm;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

import java.util.Arrays;

/**
 * A buffered block cipher. Its caller (theSpikeAPI.cipherData) drives it through the fields, and
 * pads and strips the padding itself.
 */
public class BufferedCipher {
    /** One block: the buffer. */
    public byte[] buf;

    /** The bytes in the buffer. */
    public int bufOff;

    /** True when encrypting. */
    public boolean forEncryption;

    /** The underlying CBC cipher. */
    public CBCBlockCipher blockCipher;

    public BufferedCipher(CBCBlockCipher blockCipher, BlockCipherPadding padding) {
        this.blockCipher = blockCipher;
        this.buf = new byte[blockCipher.getBlockSize()];
    }

    /** Starts the cipher for encryption or decryption with the key and IV. */
    public void init(boolean forEncryption, CipherParameters params) {
        this.forEncryption = forEncryption;
        // Reset comes before blockCipher.init so that the buffer is wiped and bufOff is zero,
        // whichever direction comes next.
        reset();
        blockCipher.init(forEncryption, params);
    }

    /** Empties the buffer and resets the underlying cipher. */
    public void reset() {
        Arrays.fill(buf, (byte) 0);
        bufOff = 0;
        blockCipher.reset();
    }
}
