package q1;

import org.bouncycastle.crypto.paddings.ZeroBytePadding;

/** Zero-byte padding. */
public class b_2 extends ZeroBytePadding {
}
