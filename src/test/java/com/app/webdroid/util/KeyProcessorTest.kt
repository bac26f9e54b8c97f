/*
 * Checks that KeyProcessor.convertKeyToByte turns a JSON array of hex key_id/key pairs into an
 * oct-key licence of type temporary, and yields an empty object for unreadable input.
 */
package com.app.webdroid.util

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class KeyProcessorTest {

    private fun convert(json: String) = String(KeyProcessor.convertKeyToByte(json))

    @Test
    fun convertsKeysToJwkLicence() {
        val licence = JSONObject(convert("""[{"key_id":"0012","key":"fbff"},{"key_id":"ab","key":"00"}]"""))
        val keys = licence.getJSONArray("keys")
        assertEquals(2, keys.length())
        assertEquals("oct", keys.getJSONObject(0).getString("kty"))
        // Hex "fbff" is bytes 0xFB 0xFF, which unpadded base64url encodes as "-_8".
        assertEquals("-_8", keys.getJSONObject(0).getString("k"))
        assertEquals("ABI", keys.getJSONObject(0).getString("kid"))
        assertEquals("AA", keys.getJSONObject(1).getString("k"))
        assertEquals("qw", keys.getJSONObject(1).getString("kid"))
        assertEquals("temporary", licence.getString("type"))
    }

    @Test
    fun unreadableInputGivesEmptyObject() {
        // Empty text and non-hex "zz" both give "{}", not an exception.
        assertEquals("{}", convert(""))
        assertEquals("{}", convert("""[{"key_id":"zz","key":"00"}]"""))
    }
}
