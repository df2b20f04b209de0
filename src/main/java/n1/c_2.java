package n1;

import org.bouncycastle.crypto.DataLengthException;

/** Thrown by the CBC cipher for a short output buffer or an incomplete last block. */
public class c_2 extends DataLengthException {
    public c_2(String message) {
        super(message);
    }
}
