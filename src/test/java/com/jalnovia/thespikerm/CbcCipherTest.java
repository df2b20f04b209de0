/*
 * Round-trips text through encryptAesCBC and decryptAesCBC with a fixed 32-byte IV, and checks
 * that the output is padded to whole 32-byte blocks.
 */
package com.jalnovia.thespikerm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.crypto.DataLengthException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CbcCipherTest {
    private static final byte[] IV = "0123456789abcdef0123456789abcdef".getBytes();

    private static void assertRoundTrip(String text, int blocks) {
        byte[] encrypted = theSpikeAPI.encryptAesCBC(text, "salt", IV);
        assertEquals(blocks * 32, encrypted.length);
        assertArrayEquals(text.getBytes(), theSpikeAPI.decryptAesCBC(encrypted, "salt", IV));
    }

    @Test
    public void roundTripsWholeBlocks() {
        assertRoundTrip("short", 1);
        // Exactly 32 bytes of text give two blocks, not one: padding adds a whole extra block when
        // the length is already a multiple of 32.
        assertRoundTrip("exactly thirty-two bytes of text", 2);
        assertRoundTrip("a text that is longer than two whole blocks of this cipher, by a few bytes", 3);
    }

    @Test(expected = DataLengthException.class)
    public void decryptOfAnIncompleteBlockThrows() {
        // 40 bytes is not a whole number of 32-byte blocks.
        theSpikeAPI.decryptAesCBC(new byte[40], "salt", IV);
    }
}
