// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// Wire: what every endpoint shares - the fixed-key AES the app uses on some fields
// (utility.SecurityUtils: AES/ECB/PKCS5Padding, key "ACUTEAMCBMOBIPRO", hex text) and the reply shape
// the app's parsers read: {"output":[{"STATUS":"0","MESSAGE":"...","RESPONSE":[{...}]}]}; the session check
// (USER_ID + ACTIVITY_CD) and the small readers of request and seed fields (text, number, amount, dates).
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Wire {
    private static final byte[] KEY = "ACUTEAMCBMOBIPRO".getBytes(StandardCharsets.UTF_8);
    static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";
    // the app writes dd-MMM-yyyy (date pickers) or d-MMM-yyyy (average balance, the FD and loan certificates'
    // periods: "1-Apr-2025" .. "31-Mar-2026")
    static final DateTimeFormatter APP_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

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

    /** STATUS 0 with the rows as RESPONSE, or STATUS 1 with this message when there are none. */
    static JsonObject replyList(List<JsonObject> rows, String none) {
        return rows.isEmpty() ? reply("1", none) : reply("0", "", rows.toArray(new JsonObject[0]));
    }

    /** A field the app encrypted with the fixed key, as plain text (as sent if it was not encrypted). */
    static String plain(String field) {
        String plain = decrypt(field);
        return plain == null ? field : plain;
    }

    /** The signed-in customer of this USER_ID + ACTIVITY_CD (the login's activity code), or null. */
    static Bank.Customer session(Bank bank, JsonObject request) {
        Bank.Customer c = bank.sessions.get(str(request, "ACTIVITY_CD"));
        return c != null && c == bank.customer(str(request, "USER_ID")) ? c : null;
    }

    /** A string field of a seed or request object; "" when the object or the field is absent or null. */
    static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** A number field of a seed or request object; 0 when the object or the field is absent or null. */
    static double number(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    /** An amount as the app types it; 0 if it is not a number. */
    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True if the day is in from..to (both ends counted); false if either end is missing. */
    static boolean within(LocalDate day, LocalDate from, LocalDate to) {
        return from != null && to != null && !day.isBefore(from) && !day.isAfter(to);
    }

    /** A date as the app writes it (APP_DATE), or null if it is not one. */
    static LocalDate appDate(String text) {
        try {
            return LocalDate.parse(text.trim(), APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
