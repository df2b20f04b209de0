/*
 * Tests theSpikeAPI's static entry points as the runner sees them. The api calls answer only
 * through async events queued on RunnerJNILib.events, so the tests read that queue. clearEvents
 * empties it first, so no earlier test's leftovers are read. Other tests call the cipher, hash and
 * time helpers directly, or check logging and process shutdown through Robolectric shadows.
 */
package com.jalnovia.thespikerm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.yoyogames.runner.RunnerJNILib;

import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class TheSpikeAPITest {
    /**
     * The standard SHA-256 digest of "abc", in lowercase hex.
     */
    private static final String ABC_SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Before
    public void clearEvents() {
        RunnerJNILib.events.clear();
    }

    /** The next async event, which must be a Social one. */
    private static Map<String, Object> socialEvent() {
        Map.Entry<Integer, Map<String, Object>> event = RunnerJNILib.events.remove();
        // remove throws NoSuchElementException when no event was posted, so a call that forgets to
        // post fails here.
        assertEquals(70, (int) event.getKey());
        return event.getValue();
    }

    private static String encrypted(String message) {
        theSpikeAPI.apiEncrypt(1, message);
        return (String) socialEvent().get("result");
    }

    @Test
    public void apiEncryptSendsCiphertextSaltAndHmac() {
        theSpikeAPI.apiEncrypt(7, "hello runner");

        Map<String, Object> map = socialEvent();
        assertEquals("theSpikeAPIstring", map.get("type"));
        assertEquals("encrypt", map.get("function"));
        assertEquals(7.0, map.get("num"));
        byte[] result = Base64.getDecoder().decode((String) map.get("result"));
        // For "hello runner", 12 bytes pad to one 32-byte block, followed by 32 more bytes and
        // then a 32-byte MAC.
        assertEquals(32 + 32 + 32, result.length);
        // The MAC covers only the first 32 bytes, the ciphertext, not the middle part.
        assertArrayEquals(theSpikeAPI.hmac(Arrays.copyOf(result, 32)), Arrays.copyOfRange(result, 64, 96));
        assertTrue(RunnerJNILib.events.isEmpty());
    }

    @Test
    public void apiDecryptGivesTheMessageBack() {
        String result = encrypted("a message longer than one block of the cipher");

        theSpikeAPI.apiDecrypt(3, result);

        Map<String, Object> map = socialEvent();
        assertEquals("theSpikeAPIstring", map.get("type"));
        assertEquals("decrypt", map.get("function"));
        assertEquals(3.0, map.get("num"));
        assertEquals("a message longer than one block of the cipher", map.get("result"));
    }

    @Test
    public void apiDecryptGivesUndefinedForErrAndForAChangedByte() {
        theSpikeAPI.apiDecrypt(1, "Err");
        assertEquals("undefined", socialEvent().get("result"));

        byte[] result = Base64.getDecoder().decode(encrypted("secret"));
        // Flipping the low bit of the first ciphertext byte must also come back as "undefined",
        // not as altered text or an exception.
        result[0] ^= 1;
        theSpikeAPI.apiDecrypt(2, Base64.getEncoder().encodeToString(result));
        Map<String, Object> map = socialEvent();
        assertEquals("decrypt", map.get("function"));
        assertEquals("undefined", map.get("result"));
    }

    @Test
    public void gcmRoundTripsAndRejectsAChangedTag() {
        String[] parts = theSpikeAPI.GCM_Encrypt("gcm text").split("\\.");
        assertEquals(3, parts.length);
        // The string is three Base64 parts separated by dots, and the first part is 12 bytes.
        // GCM_Decrypt takes the second part, then the first, then the third.
        assertEquals(12, Base64.getDecoder().decode(parts[0]).length);

        assertEquals("gcm text", theSpikeAPI.GCM_Decrypt(parts[1], parts[0], parts[2]));

        byte[] tag = Base64.getDecoder().decode(parts[2]);
        tag[0] ^= 1;
        try {
            theSpikeAPI.GCM_Decrypt(parts[1], parts[0], Base64.getEncoder().encodeToString(tag));
            fail("a changed tag must not decrypt");
        } catch (Exception expected) {
        }
    }

    @Test
    public void aes256CbcRoundTripsAndGivesUndefinedForBadInput() {
        String iv = "0123456789abcdef";
        String encrypted = theSpikeAPI.AES256CBC_encryptBase64("cbc text", iv);
        assertNotEquals("undefined", encrypted);

        // Encrypt takes the IV as plain text but decrypt takes it as Base64, so the same 16
        // characters are encoded before decrypting.
        String ivBase64 = Base64.getEncoder().encodeToString(iv.getBytes());
        assertEquals("cbc text", theSpikeAPI.AES256CBC_decryptBase64(encrypted, ivBase64));
        // "AAAA" decodes to three bytes, not a whole block, and must give "undefined" rather than
        // throw.
        assertEquals("undefined", theSpikeAPI.AES256CBC_decryptBase64("AAAA", ivBase64));
    }

    @Test
    public void hashesGiveKnownDigests() {
        assertEquals(ABC_SHA256, theSpikeAPI.sha256("abc"));
        assertEquals(ABC_SHA256, HexFormat.of().formatHex(theSpikeAPI.sha256_bt("abc")));
        assertEquals(ABC_SHA256, theSpikeAPI.sha256_btbt("abc".getBytes()));
        // HMAC_String answers in Base64, while hmac gives raw bytes, which are compared here as
        // hex.
        assertEquals("D0R9wQWuE+YWvFupvxx9m0pG6RBtB4HGet/3hd17kSc=", theSpikeAPI.HMAC_String("abc"));
        assertEquals("6e7abe012b095b2140ca025655886be665bee786c40105935d5522d5bc785a2e",
                HexFormat.of().formatHex(theSpikeAPI.hmac("abc".getBytes())));
    }

    @Test
    public void currenttimeSyncSendsTheFormattedTime() {
        TimeZone zone = TimeZone.getDefault();
        // A fixed GMT+02:00 default zone makes the expected text independent of the machine. It is
        // restored in finally even if the call throws, so the text must be formatted during the
        // call.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            theSpikeAPI.currenttimeSync("1700000000123");
        } finally {
            TimeZone.setDefault(zone);
        }

        Map<String, Object> map = socialEvent();
        assertEquals("theSpikeAPIdate", map.get("type"));
        assertEquals("date", map.get("function"));
        // 1700000000 seconds falls at 22:13:20 UTC, so two hours later crosses midnight to
        // 00:13:20 of the next day, and the remaining 123 ms follow the slash.
        assertEquals("2023-11-15 00:13:20/123", map.get("result"));
    }

    @Test
    public void consolgLogLogsUnderYoyo() {
        theSpikeAPI.consolgLog("from the game");

        assertEquals("from the game", ShadowLog.getLogsForTag("yoyo").get(0).msg);
    }

    @Test
    public void gameEndKillsTheProcessOnTheMainLooper() {
        theSpikeAPI activity = Robolectric.buildActivity(theSpikeAPI.class).setup().get();

        activity.gameEND();
        // gameEND only posts the work, so nothing is killed until the main looper runs.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
