package r1;

import org.bouncycastle.crypto.params.KeyParameter;

/** A cipher key. */
public class a_2 extends KeyParameter {
    public a_2(byte[] key) {
        super(key);
    }
}
