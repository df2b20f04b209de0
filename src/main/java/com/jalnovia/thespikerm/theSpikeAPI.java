/*
 * Provides encryption, hashing and signing helpers for a game runtime, and hands results back to
 * it as asynchronous events. GCM_Encrypt and GCM_Decrypt use AES-GCM with the shared static key
 * and exchange an "IV.ciphertext.tag" Base64 triple. apiEncrypt and apiDecrypt build and open a
 * Base64 envelope of 256-bit-block Rijndael-CBC ciphertext, its 32-byte IV and a 32-byte
 * HMAC-SHA256, using encryptAesCBC, decryptAesCBC, cipherData and hmac. Each result is written
 * into a ds_map through RunnerJNILib and posted as an event of type EVENT_OTHER_SOCIAL. The GCM
 * and HMAC helpers let failures escape unchecked through sneakyThrow, while the API and Base64 CBC
 * methods report any failure as the string "undefined".
 */
package com.jalnovia.thespikerm;

import android.util.Log;

import com.yoyogames.runner.RunnerJNILib;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.RijndaelEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class theSpikeAPI extends RunnerActivity {

	/**
	 * Event code passed to CreateAsynEventWithDSMap for every result map this class posts, so the
	 * runtime receives them all through one asynchronous event.
	 */
	private static final int EVENT_OTHER_SOCIAL = 70;
	
	/**
	 * In the code here this field is only ever set back to "undefined"; it is never given a
	 * computed result.
	 */
	public static String lastResult = "undefined";

	/**
	 * Shared by the GCM methods and the AES256CBC Base64 methods. Its byte length selects the AES
	 * variant: 16, 24 or 32 bytes are accepted, and any other length makes cipher init throw.
	 */
	private static byte[] key="YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes();
	
	///////////////////////////////////////////////////////////////////////////
    // Private static class memebers
    ///////////////////////////////////////////////////////////////////////////
    // Cipher specific values.
    private static int AES_KEY_SIZE = 256;
    /**
     * A 12-byte nonce, the length GCM handles without an extra derivation step.
     */
    private static int GCM_IV_LENGTH = 12;
    /**
     * Given in bytes. GCMParameterSpec takes the tag length in bits, hence the multiplication by
     * 8, and GCM_Encrypt splits exactly this many bytes off the end of the output.
     */
    private static int GCM_TAG_LENGTH = 16;
    
    
    
   
   // /////////////////////////////////////////////  F U N C T I O N S  /////////////////////////////////////
    
    public static void consolgLog(String msg) {
    	Log.i("yoyo", msg);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Encryption Methods
    ////////////////////////////////////////////////////////////////////////////
    /*
    Decrypt(), which decrypts the ciphertext after converting it back to byte array.
    This method uses the same standard procedure for setting up the key
    and cipher in the decrypt mode.
    Once the Cipher object has been initialized properly, it performs decryption and
    transform to return the original plaintext.
    This plaintext is converted to string and returned to the calling function.
    */
    public static String decrypt(byte[] cipherText, byte[] key, byte[] IV, byte[] TAG) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, IV);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmParameterSpec);
            // The JCE GCM cipher expects the tag appended to the ciphertext, so the parts split
            // apart by GCM_Encrypt are joined again here. A wrong key, IV or tag makes doFinal
            // throw AEADBadTagException, which is rethrown unchanged.
            byte[] decryptedData  = cipher.doFinal(getCipherTextAndTag(cipherText, TAG));
            return new String (decryptedData);
        } catch (Throwable t){
        	// sneakyThrow never returns; the throw keyword only satisfies the compiler, and
        	// checked exceptions leave this method without being declared.
        	throw sneakyThrow(t);
        }
    }

    /*
    Encrypt(), which encrypts the received plaintext bytes with AES/GCM
    using the given key and IV.
    The returned ciphertext has the authentication tag appended at its end.
    */
    public static byte[] encrypt(byte[] plainText, byte[] key, byte[] IV) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, IV);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmParameterSpec);
            // The output is the plaintext length plus the 16 tag bytes, so a 5-byte message gives
            // 21 bytes.
            byte[] cipherText = cipher.doFinal(plainText);
            return cipherText;
         } catch (Throwable t){
        	throw sneakyThrow(t);
        }
    }
    
    
   

    /*
    Chaining both ciphertext followed by tag into one byte array.
    */
    public static byte[] getCipherTextAndTag(byte[] cipherText, byte[] tag) {
        // The buffer only supplies a zeroed backing array. The result is the ciphertext followed
        // by the tag, so 5 + 16 gives 21 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(cipherText.length + tag.length);
        System.arraycopy(cipherText, 0, byteBuffer.array(), 0, cipherText.length);
        System.arraycopy(tag, 0, byteBuffer.array(), cipherText.length, tag.length);
        return byteBuffer.array();
    }
    

    public static String GCM_Encrypt(String message) {
    	try {
    		// A fresh random IV is drawn on every call, so equal messages under the one static key
    		// never share an IV with each other.
    		byte[] IV = new byte[GCM_IV_LENGTH]; 
	        SecureRandom random = new SecureRandom(); 
	        random.nextBytes(IV);

	    	byte[] encryptedText = encrypt(message.getBytes(), key, IV);
	    	Log.i("yoyo", "Encrypted Text : " + new String(Base64.getEncoder().encode(encryptedText)));
	    	
	    	byte[] TAG = new byte[GCM_TAG_LENGTH];
	        // For a 21-byte output, enctext gets bytes 0 to 4 and the tag gets bytes 5 to 20. An
	        // empty message gives a 16-byte output and an empty enctext.
	        byte[] enctext = new byte[encryptedText.length - GCM_TAG_LENGTH];
	        
	        System.arraycopy(encryptedText, encryptedText.length-GCM_TAG_LENGTH, TAG, 0, TAG.length);
	        System.arraycopy(encryptedText, 0, enctext, 0, enctext.length);
	        
	        // The Base64 alphabet has no '.', so the three parts can be split on it unambiguously
	        // and passed one by one to GCM_Decrypt.
	        return new String(Base64.getEncoder().encode(IV), "UTF-8") + "." + new String(Base64.getEncoder().encode(enctext), "UTF-8") + "." + new String(Base64.getEncoder().encode(TAG), "UTF-8");
	        
		} catch (Throwable t){
    		throw sneakyThrow(t);
    	}
    }

    public static String GCM_Decrypt(String encryptedText, String IV, String TAG) {
    	// Takes the three dot-separated parts of GCM_Encrypt output, each still Base64. Text that
    	// is not valid Base64 makes the decoder throw IllegalArgumentException.
    	return decrypt(Base64.getDecoder().decode(encryptedText), key, Base64.getDecoder().decode(IV), Base64.getDecoder().decode(TAG));
    }
    
    
    /**
     * Returns 64 lowercase hex characters, two for each of the 32 digest bytes.
     */
    public static String sha256(String str) {	// SHA256 - hex 값으로 반환
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(str.getBytes());
            byte byteData[] = digest.digest();
            
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff maps a signed byte into 0 to 255, so -1 becomes "ff". A byte
                // like 0x0a yields "a", which the check below pads to "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                if (hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed first, because the new RuntimeException carries no
            // message and no cause.
            throw new RuntimeException();
        }
    }
    
    /**
     * Returns the raw 32-byte digest. hmac and the Rijndael-CBC methods use it to turn a key
     * string into 32 bytes of key material.
     */
    public static byte[] sha256_bt(String str) {	// SHA256 - Byte[] 값으로 반환 (문자열)
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return digest.digest(str.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }
    
    /**
     * Works like sha256 but hashes raw bytes, so no character encoding is involved.
     */
    public static String sha256_btbt(byte[] str) {	// SHA256 - Byte[]값을 hex 값으로 반환 (바이트)
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(str);
            byte byteData[] = digest.digest();
            
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                String hex = Integer.toHexString(0xff & byteData[i]);
                if (hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }
    
    
    /**
     * The 32-byte MAC is Base64-encoded, which always gives 44 characters ending in one '='.
     */
    public static String HMAC_String(String message) {
        try {
            String Key="HMAC_SIGNING_KEY_PLACEHOLDER";
        	Mac sha256_HMAC;
            sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(Key.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] sign = sha256_HMAC.doFinal(message.getBytes());
            return new String(Base64.getEncoder().encode(sign));
        } catch (Throwable t){
        	throw sneakyThrow(t);
        }
    }

    
    
    /**
     * apiEncrypt appends this 32-byte MAC to its envelope, and apiDecrypt recomputes it over the
     * ciphertext to compare.
     */
    public static byte[] hmac(byte[] data) {
    	String Key="CBC_KEY_PLACEHOLDER";
        Mac sha256_HMAC;
        
        try {

	        // bind hmac
	        sha256_HMAC = Mac.getInstance("HmacSHA256");
	        // The key string is first hashed with SHA-256, so the MAC key is always 32 bytes
	        // whatever the string's length.
	        SecretKeySpec secret_key = new SecretKeySpec(sha256_bt(Key), "HmacSHA256");
	        sha256_HMAC.init(secret_key);
	
	        return sha256_HMAC.doFinal(data);
	        
        } catch (Throwable t){
        	throw sneakyThrow(t);
        }
	}
    

	/**
	 * Runs a whole buffered-cipher pass in one call: update, zero padding or unpadding, then
	 * reset. Only the bytes actually produced are returned.
	 */
	private static byte[] cipherData(BufferedCipher cipher, byte[] in) {
		// output size: input plus buffered bytes, rounded up to whole blocks (one extra block when encrypting)
		int outSize = in.length + cipher.bufOff;
		// With a 32-byte buffer, 40 input bytes give 40 - 8 + 32 = 64. Exactly 32 bytes gives 32
		// plus one extra block, 64, when encrypting.
		int outLeftOver = outSize % cipher.buf.length;
		if (outLeftOver == 0) {
			if (cipher.forEncryption) {
				outSize += cipher.buf.length;
			}
		} else {
			outSize -= outLeftOver;
			outSize += cipher.buf.length;
		}
		byte[] out = new byte[outSize];

		int outOff = 0;
		int inOff = 0;

		if (in.length < 0) {
			throw new IllegalArgumentException("Can't have a negative input length!");
		}

		int blockSize = cipher.blockCipher.getBlockSize();

		int outLen = out.length;

		// bytes produced by the update step; the last full block is held back
		int updateLen = in.length + cipher.bufOff;
		int updateLeftOver = updateLen % cipher.buf.length;
		// The last block is held back for the final step, so 40 bytes gives 40 - 8 = 32 and 64
		// bytes gives 64 - 32 = 32.
		updateLen -= (updateLeftOver == 0 ? cipher.buf.length : updateLeftOver);
		if (updateLen > 0 && updateLen > outLen) {
			throw new DataLengthException("output buffer too short");
		}

		int gapLen = cipher.buf.length - cipher.bufOff;

		// This runs only when the input overflows the free space in the buffer. It first fills and
		// processes the buffer, then processes whole blocks straight from in. The strict < in the
		// loop always leaves the final block, full or partial, for the buffer. For 40 bytes, one
		// block is processed and 8 bytes remain.
		if (in.length > gapLen) {
			System.arraycopy(in, 0, cipher.buf, cipher.bufOff, gapLen);

			outOff = cipher.blockCipher.processBlock(cipher.buf, 0, out, outOff);

			cipher.bufOff = 0;
			inOff = gapLen;

			while ((inOff + cipher.buf.length) < in.length) {
				outOff += cipher.blockCipher.processBlock(in, inOff, out, outOff);
				inOff += blockSize;
			}
		}

		// The remaining tail goes into the buffer. When the input fits in the gap, the whole input
		// is copied here.
		System.arraycopy(in, inOff, cipher.buf, cipher.bufOff, in.length - inOff);

		cipher.bufOff += in.length - inOff;

		int resultLength;

		blockSize = cipher.blockCipher.getBlockSize();

		if (cipher.forEncryption) {

			// if we're at the end of the blocksize we need to add them *after* the data.
			if (cipher.bufOff == blockSize) {
				if ((outOff + 2 * blockSize) > outLen) {
					cipher.reset();
					throw new DataLengthException("output buffer too short");
				}
				resultLength = cipher.blockCipher.processBlock(cipher.buf, 0, out, outOff);

				cipher.bufOff = 0;
			} else {

				resultLength = 0;
			}

			// pad the final block with zero bytes
			int padOff = cipher.bufOff;

			while (padOff < cipher.buf.length) {
				cipher.buf[padOff] = 0;
				padOff++;
			}

			resultLength += cipher.blockCipher.processBlock(cipher.buf, 0, out, outOff + resultLength);

		} else {
			// Ciphertext must be a whole number of blocks. For 64 bytes, the first block is
			// processed above and the loop stops with exactly 32 bytes buffered.
			if (cipher.bufOff != blockSize) {
				cipher.reset();
				throw new DataLengthException("last block incomplete in decryption");
			}

			// decrypt the last block in place
			int decLen = cipher.blockCipher.processBlock(cipher.buf, 0, cipher.buf, 0);

			cipher.bufOff = 0;

			try {
				// strip the trailing zero-byte padding
				byte[] lastBlock = cipher.buf;
				int dataLen = lastBlock.length;
				// All trailing zero bytes are removed. An all-zero extra block therefore yields no
				// output, and a plaintext that ends in zero bytes loses them.
				while (dataLen > 0 && lastBlock[dataLen - 1] == 0) {
					dataLen--;
				}
				// The result is the decrypted block length minus the number of zeros stripped.
				resultLength = decLen - (lastBlock.length - dataLen);
				System.arraycopy(cipher.buf, 0, out, outOff, resultLength);
			} catch (Throwable t) {
				cipher.reset();
				throw t;
			}
		}

		cipher.reset();

		// out was sized for the worst case, so it is trimmed to the bytes actually produced.
		byte[] finalOut = new byte[outOff + resultLength];
		for (int i = 0; i < finalOut.length; i++) {
			finalOut[i] = out[i];
		}

		return finalOut;
	}

	public static byte[] encryptAesCBC(String plainText ,String salt, byte[] iv)  {
		byte[] actualSeed;
		// RijndaelEngine(256) uses a 32-byte block, so iv must be 32 bytes. The key is the SHA-256
		// of salt. Padding is done inside cipherData.
		BufferedCipher cipher = new BufferedCipher(new CBCBlockCipher(new RijndaelEngine(256)), new ZeroBytePadding());
		actualSeed = sha256_bt(salt);
		
		cipher.init(true, new ParametersWithIV(new KeyParameter(actualSeed), iv));
		return cipherData(cipher, plainText.getBytes());
	}
    
    
	/**
	 * Mirrors encryptAesCBC. It needs the same salt string and the same 32-byte iv.
	 */
	public static byte[] decryptAesCBC(byte[] encryptedText, String salt, byte[] iv) {
		byte[] actualSeed;
		BufferedCipher cipher = new BufferedCipher(new CBCBlockCipher(new RijndaelEngine(256)), new ZeroBytePadding());
		actualSeed = sha256_bt(salt);
		cipher.init(false, new ParametersWithIV(new KeyParameter(actualSeed), iv));
		return cipherData(cipher, encryptedText);
}

    /**
     * The IV is the raw bytes of the iv string and must be 16 bytes long, while
     * AES256CBC_decryptBase64 expects its IV Base64-encoded. Any exception leaves result as
     * "undefined". PKCS5 pads 5 bytes up to 16, which encodes to 24 Base64 characters.
     */
    public static String AES256CBC_encryptBase64(String text, String iv) {
    	lastResult = "undefined";
        String result = "undefined";
    	try {
            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, sks, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            result = new String(Base64.getEncoder().encode(encrypted));                
        } catch (Exception e) {
        }
    	
    	
    	return result;
    }

    public static String AES256CBC_decryptBase64(String text, String iv) {
    	Log.i("yoyo", "CBC Decrypt Start");
        String result = "undefined";
        try {
            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is Base64-decoded here, unlike in AES256CBC_encryptBase64. A wrong IV, key or
            // padding is swallowed, and the method returns "undefined".
            cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(Base64.getDecoder().decode(iv)));

            byte[] decodedBytes = Base64.getDecoder().decode(text);
            
            result = new String(cipher.doFinal(decodedBytes), "UTF-8");
        } catch (Exception e) {
        }
        return result;
    }
    
    
    /**
     * dsMapIndex is echoed back as "num" so the caller can match the event to its request.
     */
    public static void apiEncrypt(double dsMapIndex, String message) {
		lastResult = "undefined";
		
    	try {
			// A random 32-byte IV matching the 256-bit Rijndael block. It travels inside the
			// envelope.
			byte[] actualSeed = new byte[32];
			new SecureRandom().nextBytes(actualSeed);

			String key = "CBC_KEY_PLACEHOLDER";

    			byte[] encryptedText = encryptAesCBC(message, key, actualSeed);
    			// The envelope is the ciphertext, then 32 IV bytes, then a 32-byte HMAC. A 40-byte
    			// message gives 64 + 64 = 128 bytes, which is 172 Base64 characters.
    			byte[] tempEnctext = new byte[encryptedText.length + 64];
    			
    			System.arraycopy(encryptedText, 0, tempEnctext, 0, encryptedText.length);
    			System.arraycopy(actualSeed, 0, tempEnctext, encryptedText.length, 32);
    			// The MAC covers only the ciphertext bytes, not the IV.
    			System.arraycopy(hmac(encryptedText), 0, tempEnctext, encryptedText.length + 32, 32);
    			encryptedText = tempEnctext;

    			String result =  new String(Base64.getEncoder().encode(encryptedText));

    			// Each event map carries type, function, result and num, and the failure path
    			// posts the same shape with result "undefined".
    			int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIstring");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","encrypt");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", result);
		        RunnerJNILib.DsMapAddDouble(dsMapIndex_send, "num", dsMapIndex);

		        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL); // finally create the event
		
		} catch (Exception e) {

		        int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
			RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIstring");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","encrypt");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", "undefined");
		        RunnerJNILib.DsMapAddDouble(dsMapIndex_send, "num", dsMapIndex);

		        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL); // finally create the event
		}
    }
    
    
    public static void apiDecrypt(double dsMapIndex, String message) {
    	lastResult = "undefined";
    	
    	Log.i("yoyo", "Decrypt Start");
    	
    	// The string "Err" is treated as a network failure and answered with "undefined" without
    	// any decoding.
    	if("Err".equals(message)) {
			Log.i("yoyo", "ERROR = Network is not connected");
			int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIstring");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","decrypt");
		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", "undefined");
		        RunnerJNILib.DsMapAddDouble(dsMapIndex_send, "num", dsMapIndex);
		        
		        Log.i("yoyo", "undefined");
		        
		        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL); // finally create the event
		        Log.i("yoyo", "Decrypt end");
    	}else {
    		
    		try {
                byte[] message_byte = Base64.getDecoder().decode(message);

                // An input shorter than 64 bytes gives a negative array size. The exception is
                // caught below and reported as "undefined".
                byte[] encryptedText = new byte[message_byte.length-64];
                byte[] salt = new byte[32];
                byte[] hash = new byte[32];
    	
    			
    			System.arraycopy(message_byte, 0, encryptedText, 0, encryptedText.length);
    			// The IV sits 64 bytes before the end and the HMAC sits in the last 32, matching
    			// the layout apiEncrypt builds.
    			System.arraycopy(message_byte, encryptedText.length, salt, 0, 32);
    			System.arraycopy(message_byte, message_byte.length-32, hash, 0, 32);
    			
    			// The MAC is checked before any decryption. A mismatch throws SecurityException,
    			// which the catch below turns into an "undefined" result.
    			if (!MessageDigest.isEqual(hmac(encryptedText), hash)) {
    				throw new SecurityException("message authentication failed");
    			}
    			
    			
    			int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
    		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIstring");
    		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","decrypt");
    		        // The same key string as apiEncrypt, with the envelope's IV. The plaintext
    		        // bytes become a String in the platform default charset.
    		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", new String(decryptAesCBC(encryptedText, "CBC_KEY_PLACEHOLDER", salt)));
    		        RunnerJNILib.DsMapAddDouble(dsMapIndex_send, "num", dsMapIndex);
    		        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL); // finally create the event
    		        Log.i("yoyo", "Decrypt end");
    		        
    		} catch (Exception e) {

    			// Reached on bad Base64, a short input, a MAC mismatch or a decryption error.
    			int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
    			RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIstring");
    		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","decrypt");
    		        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", "undefined");
    		        RunnerJNILib.DsMapAddDouble(dsMapIndex_send, "num", dsMapIndex);

    		        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL);
    		        Log.i("yoyo", "Decrypt - 알 수 없는 에러");
    		        Log.i("yoyo", "Decrypt end");
    		}
    	}
    	
    }
    
    public static void currenttimeSync(String date2) {
		
    	// date2 must be epoch milliseconds as decimal text. A NumberFormatException is not caught
    	// and escapes to the caller. The formatter uses the device's default time zone.
    	Date date = new Date(Long.parseLong(date2));
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss/SSS", Locale.ENGLISH);
        // Unlike the crypto events, this map uses type "theSpikeAPIdate" and has no "num" field.
        int dsMapIndex_send = RunnerJNILib.jCreateDsMap(null, null, null);
        RunnerJNILib.DsMapAddString(dsMapIndex_send, "type","theSpikeAPIdate");
        RunnerJNILib.DsMapAddString(dsMapIndex_send, "function","date");
        RunnerJNILib.DsMapAddString(dsMapIndex_send, "result", dateFormat.format(date));
        RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex_send, EVENT_OTHER_SOCIAL); // finally create the event 
        Log.i("yoyo", dateFormat.format(date));
    }
    
    /**
     * Unlike the other methods this one is an instance method. It posts the kill to ViewHandler,
     * and killing its own process ends the app at once.
     */
    public void gameEND() {	//Complete Exit
    	RunnerActivity.ViewHandler.post(new Runnable() 
      	{ 
	      	public void run() 
	      	{ 
	      		android.os.Process.killProcess(android.os.Process.myPid());
	      	} 
      	});
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
