package o1;

import org.bouncycastle.crypto.engines.RijndaelEngine;

/** Rijndael with a 32-byte block; the key length follows the key it is started with. */
public class a_2 extends RijndaelEngine {
    public a_2() {
        super(256);
    }
}
