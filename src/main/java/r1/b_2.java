package r1;

import org.bouncycastle.crypto.params.ParametersWithIV;

/** A cipher key with its IV. */
public class b_2 extends ParametersWithIV {
    public b_2(a_2 key, byte[] iv) {
        super(key, iv);
    }
}
