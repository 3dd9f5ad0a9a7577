// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// Wire: what every endpoint shares - the fixed-key AES the app uses on some fields
// (utility.SecurityUtils: AES/ECB/PKCS5Padding, key "ACUTEAMCBMOBIPRO", hex text) and the reply shape
// the app's parsers read: {"output":[{"STATUS":"0","MESSAGE":"...","RESPONSE":[{...}]}]}.
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Wire {
    private static final byte[] KEY = "ACUTEAMCBMOBIPRO".getBytes(StandardCharsets.UTF_8);

    private Wire() {
    }

    /** Hex text as SecurityUtils.encryptWithFixedKey writes it. */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a field the app encrypted with the fixed key, or null if it is not such a field. */
    public static String decrypt(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 32 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A string field of the request; "" when absent or null. */
    public static String str(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** One element of "output": STATUS, MESSAGE and, if any are given, RESPONSE. */
    public static JsonObject reply(String status, String message, JsonObject... response) {
        JsonObject out = new JsonObject();
        out.addProperty("STATUS", status);
        out.addProperty("MESSAGE", message);
        if (response.length > 0) {
            JsonArray list = new JsonArray();
            for (JsonObject item : response) {
                list.add(item);
            }
            out.add("RESPONSE", list);
        }
        return out;
    }
}
