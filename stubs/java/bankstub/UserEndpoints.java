// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// UserEndpoints: the user's own sign-in details -
//   mobipro/mpin_reg, mpin_verify             set an MPIN (password, then OTP + the new MPIN)
//   mobipro/signup, user_activation           sign up for MobiPro (customer details, then OTP + password)
//   mobipro/reset_psw, reset_psw_verify       forgotten password (customer details, then OTP + new password)
//   mobipro/change_psw                        change the password (signed in)
//   mobipro/check_user_nm, update_user_nm     username availability and change (signed in)
package bankstub;

import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.reply;
import static bankstub.Wire.session;
import static bankstub.Wire.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class UserEndpoints {
    // the app's date picker writes dd-MMM-yyyy (e.g. 14-Mar-1986)
    private static final DateTimeFormatter APP_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);

    private UserEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/mpin_reg", request -> mpinReg(bank, request));
        server.on("mobipro/mpin_verify", request -> mpinVerify(bank, request));
        server.on("mobipro/signup", request -> signUp(bank, request));
        server.on("mobipro/user_activation", request -> userActivation(bank, request));
        server.on("mobipro/reset_psw", request -> resetPassword(bank, request));
        server.on("mobipro/reset_psw_verify", request -> resetPasswordVerify(bank, request));
        server.on("mobipro/change_psw", request -> changePassword(bank, request));
        server.on("mobipro/check_user_nm", request -> checkUsername(bank, request));
        server.on("mobipro/update_user_nm", request -> updateUsername(bank, request));
    }

    // MPinRegistration: STATUS 0 OTP sent (RESPONSE: USER_ID, ACTIVITY_CD, REQUEST_CD), 1 wrong user id or
    // password, 81 device not registered.
    static JsonElement mpinReg(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "USER_ID"));
        if (c == null || c.password == null || !c.password.equals(Wire.decrypt(str(request, "PASSWORD")))) {
            return reply("1", "Invalid user id or password.");
        }
        if (!registered(c, request)) {
            return reply("81", "This device is not registered for MobiPro. Please log in with your password"
                    + " and register it first.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "MPINREQ", bank.newCode());
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // MPINVerifyActivity: STATUS 0 MPIN set, 1 refused (OTP, or an MPIN block that cannot be read).
    // MPIN_DATA = fixed-key AES of "<user>|<imei>|<package>|<random>|<MPIN token>"; the token is the MPIN
    // encrypted with the app's signing-key hash, kept as it is and compared by mobipro/login.
    static JsonElement mpinVerify(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "USER_ID"));
        if (c == null || c.userId == null) {
            return reply("1", "Invalid request. Please start again.");
        }
        String block = Wire.decrypt(str(request, "MPIN_DATA"));
        String[] parts = block == null ? new String[0] : block.split("\\|", -1);
        // a token "null" means the app could not read its signing key (SecurityUtils.getKeyHash gave "")
        if (parts.length != 5 || !parts[0].equalsIgnoreCase(c.userId) || !parts[1].equals(str(request, "IMEI"))
                || parts[4].isEmpty() || parts[4].equals("null")) {
            return reply("1", "The MPIN could not be read. Please try again.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "MPINREQ", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        c.mpin = parts[4];
        c.mpinDevice = parts[1];
        return reply("0", "Your MPIN has been set. Please log in with your MPIN.");
    }

    // SignUpS1Activity: STATUS 0 OTP sent (RESPONSE: CUSTOMER_ID, ACTIVATION_CD, MOBILE_NO), 1 already
    // registered, 2 customer id, mobile, birth date or PAN do not match the bank's records.
    static JsonElement signUp(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "CUSTOMER_ID"));
        if (c == null || !c.customerId.equals(str(request, "CUSTOMER_ID")) || !c.mobile.equals(str(request, "MOBILE_NO"))
                || !sameDate(str(request, "BIRTH_DT"), c.birthDate)) {
            return reply("2", "Invalid customer details.");
        }
        String pan = str(request, "PAN_NO").isEmpty() ? "" : Wire.decrypt(str(request, "PAN_NO"));
        if (pan == null || (!pan.isEmpty() && !pan.equalsIgnoreCase(c.pan))) {
            return reply("2", "Invalid customer details.");
        }
        if (c.userId != null) {
            return reply("1", "Customer ID is already registered.");
        }
        // the activation code is the request code (SignUpS2Activity resends with it in both places)
        Bank.OtpRequest otp = bank.newOtpRequest(c, "USERREG", "");
        otp.activityCd = otp.reqCd;
        JsonObject r = new JsonObject();
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("ACTIVATION_CD", otp.reqCd);
        r.addProperty("MOBILE_NO", c.mobile);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // SignUpS2Activity: STATUS 0 signed up (RESPONSE: USER_ID, the new user id), 1 refused (OTP, already
    // registered, password not readable).
    static JsonElement userActivation(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "CUSTOMER_ID"));
        if (c == null || c.userId != null) {
            return reply("1", "Invalid request. Please start again.");
        }
        String password = Wire.decrypt(str(request, "PASSWORD"));
        if (password == null || password.isEmpty()) {
            return reply("1", "Please enter a valid password.");
        }
        String refusal = bank.checkOtp(str(request, "ACTIVATION_CD"), c, "USERREG", str(request, "ACTIVATION_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        String userId = "MB" + c.customerId;
        for (int i = 2; bank.customer(userId) != null; i++) {
            userId = "MB" + c.customerId + i;
        }
        c.userId = userId;
        c.password = password;
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        return reply("0", "You are registered for MobiPro.", r);
    }

    // ResetPasswordS1: STATUS 0 OTP sent (RESPONSE: REQUEST_CD, CUSTOMER_ID, MOBILE_NO), 1 customer id, mobile,
    // birth date (RESET_TYPE F) or old password (E) wrong, 2 not signed up for MobiPro, 81 device not
    // registered (RESPONSE: the long-code SMS data RegistrationActivity reads, as mobipro/login gives it).
    static JsonElement resetPassword(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "CUSTOMER_ID"));
        if (c == null || !c.mobile.equals(str(request, "MOBILE_NO"))) {
            return reply("1", "Invalid customer id or mobile number.");
        }
        if (c.userId == null) {
            return reply("2", "User id is not registered.");
        }
        boolean byOldPassword = "E".equals(str(request, "RESET_TYPE"));
        if (byOldPassword ? !c.password.equals(Wire.decrypt(str(request, "OLD_PASSWORD")))
                : !sameDate(str(request, "BIRTH_DT"), c.birthDate)) {
            return reply("1", "Invalid customer details.");
        }
        if (!registered(c, request)) {
            Bank.Registration reg = bank.newRegistration(c);
            JsonObject r = new JsonObject();
            r.addProperty("REQUEST_CD", "");
            r.addProperty("CUSTOMER_ID", c.customerId);
            r.addProperty("MOBILE_NO", Bank.masked(c.mobile));
            r.addProperty("LONGCODE_NO", Wire.encrypt(bank.longCode.no));
            r.addProperty("LONGCODE_NO_ALT", bank.longCode.alt.isEmpty() ? "" : Wire.encrypt(bank.longCode.alt));
            r.addProperty("LONGCODE_SMS", Wire.encrypt(
                    bank.longCode.sms.replace("<REG_TRAN_CD>", String.valueOf(reg.regTranCd))));
            r.addProperty("REG_TRAN_CD", reg.regTranCd);
            return reply("81", "This device is not registered for MobiPro. Please register it by SMS"
                    + " from your registered mobile number.", r);
        }
        // ResetPasswordS2 resends with the request code in both places
        Bank.OtpRequest otp = bank.newOtpRequest(c, "PSWRESET", "");
        otp.activityCd = otp.reqCd;
        JsonObject r = new JsonObject();
        r.addProperty("REQUEST_CD", otp.reqCd);
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("MOBILE_NO", Bank.masked(c.mobile));
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // ResetPasswordS2: STATUS 0 password reset (RESPONSE: CUSTOMER_ID, USER_ID), 1 refused (OTP wrong or
    // expired, password not readable).
    static JsonElement resetPasswordVerify(Bank bank, JsonObject request) {
        Bank.Customer c = bank.customer(str(request, "CUSTOMER_ID"));
        if (c == null || c.userId == null) {
            return reply("1", "Invalid request. Please start again.");
        }
        String password = Wire.decrypt(str(request, "NEW_PASSWORD"));
        if (password == null || password.isEmpty()) {
            return reply("1", "Please enter a valid password.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "PSWRESET", str(request, "REQUEST_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        c.password = password;
        JsonObject r = new JsonObject();
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("USER_ID", c.userId);
        return reply("0", "Your password has been reset.", r);
    }

    // ChangePasswordActivity: STATUS 0 changed, 1 wrong current password, 2 no such session,
    // 3 new password not readable or the same as the current one.
    static JsonElement changePassword(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("2", SESSION_EXPIRED);
        }
        if (!c.password.equals(Wire.decrypt(str(request, "PASSWORD")))) {
            return reply("1", "Invalid current password.");
        }
        String password = Wire.decrypt(str(request, "NEW_PASSWORD"));
        if (password == null || password.isEmpty() || password.equals(c.password)) {
            return reply("3", "The new password must differ from the current one.");
        }
        c.password = password;
        return reply("0", "Your password has been changed.");
    }

    // ChangeUsernameActivity "Check Availability": STATUS "0" available, "99" not (reason in MESSAGES).
    static JsonElement checkUsername(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        String refusal = c == null ? SESSION_EXPIRED : usernameRefusal(bank, c, str(request, "NEW_USER_NM"));
        return refusal != null ? messages("99", refusal) : messages("0", str(request, "NEW_USER_NM") + " is available.");
    }

    // ChangeUsernameActivity "Change": STATUS "0" changed (the name as typed), "99" refused (MESSAGES).
    static JsonElement updateUsername(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        String name = str(request, "NEW_USER_NM");
        String refusal = c == null ? SESSION_EXPIRED : usernameRefusal(bank, c, name);
        if (refusal != null) {
            return messages("99", refusal);
        }
        c.userId = name;
        return messages("0", "Your username is now " + name + ".");
    }

    /** Why this name cannot be the customer's new username, or null if it can. */
    private static String usernameRefusal(Bank bank, Bank.Customer c, String name) {
        if (!name.matches("[A-Za-z0-9]{8,16}")) {
            return "Username must have 8 to 16 letters and digits.";
        }
        if (name.equalsIgnoreCase(c.userId)) {
            return name + " is your current username.";
        }
        if (bank.customer(name) != null) {
            return name + " is not available.";
        }
        return null;
    }

    /** The username replies carry their text in MESSAGES (CheckUsernameAvailability_ResModel, ChangeUsername_ResModel). */
    private static JsonObject messages(String status, String message) {
        JsonObject out = reply(status, message);
        out.addProperty("MESSAGES", message);
        return out;
    }

    /** True if the request comes from one of the customer's registered devices (as mobipro/login checks). */
    private static boolean registered(Bank.Customer c, JsonObject request) {
        return c.devices.contains(str(request, "IMEI")) || c.devices.contains(str(request, "DEVICE_ID"));
    }

    /** True if the app's date (dd-MMM-yyyy) is the seed's date (yyyy-MM-dd). */
    private static boolean sameDate(String appDate, String seedDate) {
        try {
            return seedDate != null && LocalDate.parse(appDate, APP_DATE).equals(LocalDate.parse(seedDate));
        } catch (DateTimeParseException e) {
            return false;
        }
    }
}
