/*
 * Converts a JSON array of hex key id and key pairs into a JSON Web Key set, returned as the bytes
 * of its JSON text, with "{}" bytes as the fallback for empty or failing input.
 */
package com.app.webdroid.util

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject

object KeyProcessor {

    fun convertKeyToByte(decodedJson: String?): ByteArray {
        // Null or empty input yields an empty JSON object instead of throwing.
        if (decodedJson.isNullOrEmpty()) return "{}".toByteArray()

        return try {
            val keyEntries = JSONArray(decodedJson)
            val keysArray = JSONArray()

            // Each entry holds hex strings; they become base64url JWK values
            for (i in 0 until keyEntries.length()) {
                val key = keyEntries.getJSONObject(i)
                val kid = key.getString("key_id")
                val k = key.getString("key")

                // Each two hex digits become one byte, so "0aff" gives 10 and -1; any non-hex
                // digit throws and ends in the catch.
                val keyByteArray = k.chunked(2)
                    .map { it.toInt(16).toByte() }
                    .toByteArray()

                // The flags give the URL-safe alphabet with no padding and no line breaks.
                val encodedKey = Base64.encodeToString(keyByteArray, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

                val keyIdArray = kid.chunked(2)
                    .map { it.toInt(16).toByte() }
                    .toByteArray()

                val encodedKeyId = Base64.encodeToString(keyIdArray, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

                val keyObject = JSONObject().apply {
                    put("kty", "oct")
                    put("k", encodedKey)
                    put("kid", encodedKeyId)
                }

                keysArray.put(keyObject)
            }

            val json = JSONObject().apply {
                put("keys", keysArray)
                put("type", "temporary")
            }
            json.toString().toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}".toByteArray()
        }
    }
}
