// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// LoginEndpoints: sign-in and sign-out - mobipro/login (password or MPIN, with the dual-auth OTP round),
// mobipro/device_reg_check (RegistrationActivity's poll) and mobipro/logout.
package bankstub;

import static bankstub.Wire.reply;
import static bankstub.Wire.session;
import static bankstub.Wire.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/login", request -> login(bank, request));
        server.on("mobipro/device_reg_check", request -> deviceRegCheck(bank, request));
        server.on("mobipro/logout", request -> logout(bank, request));
    }

    // LogInActivity / MPINLoginActivity: STATUS 0 signed in, 1 wrong user id / password / MPIN,
    // 4 app too old, 6 no MPIN set, 55 OTP needed (and wrong OTP), 81 device not registered.
    static JsonElement login(Bank bank, JsonObject request) {
        if (older(str(request, "VERSION"), bank.minAppVersion)) {
            return reply("4", "A new version of MobiPro is available. Please update the app from the Play Store.");
        }
        Bank.Customer c = bank.customer(str(request, "USER_ID"));
        boolean byMpin = str(request, "PASSWORD").isEmpty() && !str(request, "MPIN").isEmpty();
        if (c == null) {
            return reply("1", "Invalid user id or password.");
        }
        if (byMpin) {
            if (c.mpin == null) {
                return reply("6", "MPIN is not set for this user. Please log in with your password and set an MPIN.");
            }
            // MPIN = fixed-key AES of "<user>|<imei>|<package>|<random>|<MPIN token>"
            String block = Wire.decrypt(str(request, "MPIN"));
            String[] parts = block == null ? new String[0] : block.split("\\|", -1);
            if (parts.length != 5 || !parts[0].equalsIgnoreCase(c.userId) || !parts[4].equals(c.mpin)) {
                return reply("1", "Invalid MPIN.");
            }
        } else if (!c.password.equals(Wire.decrypt(str(request, "PASSWORD")))) {
            return reply("1", "Invalid user id or password.");
        }

        if (!c.devices.contains(str(request, "IMEI")) && !c.devices.contains(str(request, "DEVICE_ID"))) {
            Bank.Registration reg = bank.newRegistration(c);
            JsonObject r = new JsonObject();
            r.addProperty("USER_ID", c.userId);
            r.addProperty("CUSTOMER_ID", c.customerId);
            r.addProperty("LONGCODE_NO", Wire.encrypt(bank.longCode.no));
            r.addProperty("LONGCODE_NO_ALT", bank.longCode.alt.isEmpty() ? "" : Wire.encrypt(bank.longCode.alt));
            r.addProperty("LONGCODE_SMS", Wire.encrypt(
                    bank.longCode.sms.replace("<REG_TRAN_CD>", String.valueOf(reg.regTranCd))));
            r.addProperty("REG_TRAN_CD", reg.regTranCd);
            return reply("81", "This device is not registered for MobiPro. Please register it by SMS"
                    + " from your registered mobile number.", r);
        }

        String activityCd;
        if ("Y".equals(str(request, "DUAL_AUTHENTIC"))) {
            activityCd = str(request, "LOGIN_ACTIVITY_CD");
            String refusal = bank.checkOtp(str(request, "REQ_CD"), c, "LOGINREQ", activityCd, str(request, "OTP"));
            if (refusal != null) {
                return otpNeeded(c, refusal, str(request, "REQ_CD"), activityCd);
            }
        } else if (c.dualAuth) {
            Bank.OtpRequest otp = bank.newOtpRequest(c, "LOGINREQ", bank.newCode());
            return otpNeeded(c, "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".",
                    otp.reqCd, otp.activityCd);
        } else {
            activityCd = bank.newCode();
        }

        bank.sessions.put(activityCd, c);
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("CUSTOMER_NM", c.name);
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("LAST_LOGIN_DT", c.lastLogin);
        r.addProperty("LOGIN_ACTIVITY_CD", activityCd);
        r.addProperty("REQ_CD", "");
        r.addProperty("LOGIN_PASS_EXP_ALERT", "N");
        r.addProperty("LOGIN_PASS_EXP_ALERT_MSG", "");
        r.addProperty("LOGIN_PASS_EXP_DAY", "");
        r.addProperty("TXN_PASS_EXP_ALERT", "N");
        r.addProperty("TXN_PASS_EXP_ALERT_MSG", "");
        r.addProperty("TXN_PASS_EXP_DAY", "");
        r.addProperty("BIRTH_MSG", c.birthDate.substring(5).equals(LocalDate.now().toString().substring(5))
                ? "Happy Birthday, " + c.name + "!" : "");
        r.addProperty("POPUP_TYPE", "N");
        r.addProperty("POPUP_MSG", "");
        r.addProperty("FEEDBACK", "N");
        r.addProperty("ALERT_MSG", "");
        r.add("ALERT_LIST", new JsonArray());
        c.lastLogin = Bank.now();
        JsonObject out = reply("0", "Login successful.", r);
        out.addProperty("ACTIVITY_CD", activityCd);
        return out;
    }

    private static JsonObject otpNeeded(Bank.Customer c, String message, String reqCd, String activityCd) {
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("MOBILE_NO", Bank.masked(c.mobile));
        r.addProperty("REQ_CD", reqCd);
        r.addProperty("LOGIN_ACTIVITY_CD", activityCd);
        return reply("55", message, r);
    }

    /** True if the app's version is older than the oldest one the bank still serves. */
    private static boolean older(String version, String minimum) {
        try {
            String[] a = version.split("\\.");
            String[] b = minimum.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x < y;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // RegistrationActivity polls every 10 s: STATUS 0 registered, 2 no SMS yet (poll again),
    // 3 no SMS yet - offer the alternate long code, 1 refused.
    static JsonElement deviceRegCheck(Bank bank, JsonObject request) {
        Bank.Registration reg;
        try {
            reg = bank.registrations.get(Long.parseLong(str(request, "REG_TRAN_CD")));
        } catch (NumberFormatException e) {
            reg = null;
        }
        String deviceId = str(request, "DEVICE_ID");
        if (reg == null || reg.customer != bank.customer(str(request, "USER_ID"))) {
            return reply("1", "Invalid registration request. Please log in again.");
        }
        if (deviceId.isEmpty()) {
            return reply("1", "The device could not be identified.");
        }
        if (reg.smsDeviceId == null) {
            int checks;
            try {
                checks = Integer.parseInt(str(request, "CHECK_COUNT"));
            } catch (NumberFormatException e) {
                checks = 0;
            }
            if (checks >= 6 && !"Y".equals(str(request, "ALT_FLAG")) && !bank.longCode.alt.isEmpty()) {
                return reply("3", "We have not received your SMS yet. Send it to our other number?");
            }
            return reply("2", "Waiting for your SMS.");
        }
        bank.registrations.remove(reg.regTranCd);
        if (!reg.smsFrom.equals(reg.customer.mobile)) {
            return reply("1", "The SMS did not come from your registered mobile number.");
        }
        if (!reg.smsDeviceId.equals(deviceId)) {
            return reply("1", "The SMS was sent for another device.");
        }
        if (!reg.customer.devices.contains(deviceId)) {
            reg.customer.devices.add(deviceId);
        }
        return reply("0", "Your device is registered.");
    }

    // BaseActivity.logout(): ends the session that login opened.
    static JsonElement logout(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("1", "No such session.");
        }
        bank.sessions.remove(str(request, "ACTIVITY_CD"));
        return reply("0", "You have been logged out.");
    }
}
