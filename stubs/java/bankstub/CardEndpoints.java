// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// CardEndpoints: the signed-in customer's account limits and ATM cards -
//   mobipro/get_acct_limit                   the per-channel limits of an account
//   mobipro/set_acct_limit_req, _verify      turn a channel on or off and set its limit (OTP LIMITMANAGE)
//   mobipro/acct_atm_block_req, _verify      block the account's ATM card (OTP ATMBLOCK)
//   mobipro/acct_atm_onoff_req, _verify      turn the account's ATM card on or off (OTP ATMONOFF)
//   atmpin/get_active_card                   the account's cards that are not blocked
//   atmpin/generate_pin_req, verify_otp_req, pin_set_req   set a card's green PIN (OTP ATMGREENPIN)
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// Cards (Bank.AtmCard) and limits (Bank.AccountLimit) come from the seed; a change waits in
// Bank.cardRequests for its OTP and is made when the OTP is verified. An account's ATM_STATUS
// (operative_account) is its card's status, N without a card.
package bankstub;

import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.reply;
import static bankstub.Wire.session;
import static bankstub.Wire.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CardEndpoints {
    private static final String SENT = "An OTP has been sent to your registered mobile number ";

    private CardEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        for (Bank.Customer c : bank.customers) {
            for (JsonObject acct : c.accounts) {
                Bank.AtmCard card = card(bank, acct.get("acctNo").getAsString());
                acct.addProperty("ATM_STATUS", card == null ? "N" : card.status);
            }
        }
        server.on("mobipro/get_acct_limit", request -> limits(bank, request));
        server.on("mobipro/set_acct_limit_req", request -> limitRequest(bank, request));
        server.on("mobipro/set_acct_limit_req_verify", request -> limitVerify(bank, request));
        server.on("mobipro/acct_atm_block_req", request -> blockRequest(bank, request));
        server.on("mobipro/acct_atm_block_req_verify", request -> blockVerify(bank, request));
        server.on("mobipro/acct_atm_onoff_req", request -> onOffRequest(bank, request));
        server.on("mobipro/acct_atm_onoff_req_verify", request -> onOffVerify(bank, request));
        server.on("atmpin/get_active_card", request -> activeCards(bank, request));
        server.on("atmpin/generate_pin_req", request -> pinRequest(bank, request));
        server.on("atmpin/verify_otp_req", request -> pinOtpVerify(bank, request));
        server.on("atmpin/pin_set_req", request -> pinSet(bank, request));
    }

    // AcctLimitActivity: STATUS 0 with a row a channel (USER_LIMIT, DESCRIPTION, TRN_TYPE, MAX_LIMIT, STATUS,
    // LIMIT_STATUS), 1 no limits for this account.
    static JsonElement limits(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonArray rows = new JsonArray();
        for (Bank.AccountLimit l : bank.accountLimits) {
            if (limit(bank, c, str(request, "ACCT_NO"), l.trnType) == l) {
                JsonObject r = new JsonObject();
                r.addProperty("TRN_TYPE", l.trnType);
                r.addProperty("DESCRIPTION", l.description);
                r.addProperty("MAX_LIMIT", String.valueOf(l.maxLimit));
                r.addProperty("USER_LIMIT", String.valueOf(l.userLimit));
                r.addProperty("STATUS", l.status);
                r.addProperty("LIMIT_STATUS", l.userLimit + " of " + l.maxLimit);
                rows.add(r);
            }
        }
        if (rows.size() == 0) {
            return reply("1", "No limits found for this account.");
        }
        JsonObject out = reply("0", "");
        out.add("RESPONSE", rows);
        return out;
    }

    // AcctLimitReqActivity: REQ_TYPE Y turns the channel on with USER_LIMIT (1 to its maximum), N turns it off.
    // STATUS 0 OTP sent (RESPONSE: ACTIVITY_CD, REQUEST_CD, USER_ID), 1 refused.
    static JsonElement limitRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        Bank.AccountLimit l = limit(bank, c, str(request, "ACCT_NO"), str(request, "TRN_TYPE"));
        String reqType = str(request, "REQ_TYPE");
        if (l == null || l.status.equals("D") || !(reqType.equals("Y") || reqType.equals("N"))) {
            return reply("1", "This limit cannot be changed. Please contact your branch.");
        }
        long newLimit;
        try {
            newLimit = reqType.equals("N") ? l.userLimit : Long.parseLong(str(request, "USER_LIMIT").trim());
        } catch (NumberFormatException e) {
            return reply("1", "Invalid limit.");
        }
        if (newLimit < 1 || newLimit > l.maxLimit) {
            return reply("1", "The limit must be between 1 and " + l.maxLimit + ".");
        }
        JsonObject change = new JsonObject();
        change.addProperty("ACCT_NO", l.acctNo);
        change.addProperty("TRN_TYPE", l.trnType);
        change.addProperty("REQ_TYPE", reqType);
        change.addProperty("USER_LIMIT", newLimit);
        return otpSent(bank, c, request, "LIMITMANAGE", change);
    }

    // LimitOTPActivity: STATUS 0 limit changed (RESPONSE: USER_ID, ACTIVITY_CD, REQUEST_CD, REQ_REF_NO), 1 refused.
    static JsonElement limitVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject change = bank.cardRequests.get(str(request, "REQUEST_CD"));
        if (change == null || !same(change, request, "ACCT_NO", "TRN_TYPE", "REQ_TYPE")) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = verify(bank, c, request, "LIMITMANAGE");
        if (refusal != null) {
            return reply("1", refusal);
        }
        Bank.AccountLimit l = limit(bank, c, str(change, "ACCT_NO"), str(change, "TRN_TYPE"));
        l.status = str(change, "REQ_TYPE");
        l.userLimit = change.get("USER_LIMIT").getAsLong();
        return done(bank, c, request, "Your limit has been changed.");
    }

    // BlockATMActivity: STATUS 0 OTP sent (RESPONSE: REQUEST_CD), 1 the account has no card that is not blocked.
    static JsonElement blockRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        Bank.AtmCard card = customersCard(bank, c, str(request, "ACCT_NO"));
        if (card == null || card.status.equals("B")) {
            return reply("1", "No active ATM card found in this account.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("ACCT_NO", card.acctNo);
        change.addProperty("REMARKS", str(request, "REMARKS"));
        return otpSent(bank, c, request, "ATMBLOCK", change);
    }

    // BlockATMOTPActivity: STATUS 0 card blocked, 1 refused.
    static JsonElement blockVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject change = bank.cardRequests.get(str(request, "REQUEST_CD"));
        if (change == null || !same(change, request, "ACCT_NO")) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = verify(bank, c, request, "ATMBLOCK");
        if (refusal != null) {
            return reply("1", refusal);
        }
        Bank.AtmCard card = card(bank, str(change, "ACCT_NO"));
        card.blockRemarks = str(change, "REMARKS");
        status(c, card, "B");
        return done(bank, c, request, "Your ATM card has been blocked.");
    }

    // ATMOnOffActivity: ONOFF Y turns the card on, N off. STATUS 0 OTP sent (RESPONSE: ACTIVITY_CD, REQUEST_CD,
    // USER_ID), 1 no card that can be turned on or off (none, or blocked).
    static JsonElement onOffRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        Bank.AtmCard card = customersCard(bank, c, str(request, "ACCT_NO"));
        String onOff = str(request, "ONOFF");
        if (card == null || card.status.equals("B") || !(onOff.equals("Y") || onOff.equals("N"))) {
            return reply("1", "No ATM card found with your account.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("ACCT_NO", card.acctNo);
        change.addProperty("ONOFF", onOff);
        return otpSent(bank, c, request, "ATMONOFF", change);
    }

    // AtmOnOffOTPActivity: STATUS 0 card turned on or off (RESPONSE: ACTIVITY_CD, REQUEST_CD, USER_ID, REQ_REF_NO),
    // 1 refused (OTP, or the card was blocked meanwhile).
    static JsonElement onOffVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject change = bank.cardRequests.get(str(request, "REQUEST_CD"));
        if (change == null || !same(change, request, "ACCT_NO")) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = verify(bank, c, request, "ATMONOFF");
        Bank.AtmCard card = card(bank, str(change, "ACCT_NO"));
        if (refusal != null || card.status.equals("B")) {
            return reply("1", refusal != null ? refusal : "This ATM card is blocked.");
        }
        status(c, card, str(change, "ONOFF").equals("Y") ? "A" : "O");
        return done(bank, c, request, "Your ATM card has been turned " + (card.status.equals("A") ? "on." : "off."));
    }

    // AtmGreenPinReqActvitiy: STATUS 0 with the account's cards that are not blocked (SWITCH, CARD_NO, MASK_CARD,
    // MOBILE_NO, CARD_ID), 1 none.
    static JsonElement activeCards(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        Bank.AtmCard card = customersCard(bank, c, str(request, "ACCT_NO"));
        if (card == null || card.status.equals("B")) {
            return reply("1", "No active ATM card found in this account.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("SWITCH", card.switchName);
        r.addProperty("CARD_NO", card.cardNo);
        r.addProperty("MASK_CARD", masked(card));
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("CARD_ID", card.cardId);
        return reply("0", "", r);
    }

    // AtmGreenPinReqActvitiy: STATUS 0 OTP sent (RESPONSE: USER_ID, SEQ_NUMBER, REQUEST_CD, SWITCH, ACTIVITY_CD,
    // REPLACE_KEY, SWITCH_DATA - the switch's PIN-set message, which the app sends back), 1 no such card.
    static JsonElement pinRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        Bank.AtmCard card = customersCard(bank, c, str(request, "ACCT_NO"));
        if (card == null || card.status.equals("B") || !card.cardId.equals(str(request, "CARD_ID"))
                || !card.cardNo.equals(str(request, "CARD_NO"))) {
            return reply("1", "No active ATM card found in this account.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("ACCT_NO", card.acctNo);
        change.addProperty("CARD_NO", card.cardNo);
        change.addProperty("SEQ_NUMBER", bank.newCode());
        change.addProperty("verified", false);
        JsonObject out = otpSent(bank, c, request, "ATMGREENPIN", change);
        JsonObject r = out.getAsJsonArray("RESPONSE").get(0).getAsJsonObject();
        r.addProperty("SEQ_NUMBER", str(change, "SEQ_NUMBER"));
        r.addProperty("SWITCH", card.switchName);
        JsonArray keys = new JsonArray();
        for (String name : new String[] {"inOTPNo", "inNewPin"}) {
            JsonObject key = new JsonObject();
            key.addProperty("KEYNAME", name);
            keys.add(key);
        }
        r.add("REPLACE_KEY", keys);
        JsonObject audit = new JsonObject();
        audit.addProperty("serviceID", "PINSET");
        audit.addProperty("sequence", str(change, "SEQ_NUMBER"));
        audit.addProperty("userID", c.userId);
        audit.addProperty("organization", AccountEndpoints.BANK_NAME);
        audit.addProperty("application", "MOBIPRO");
        JsonObject data = new JsonObject();
        data.addProperty("inCard", card.cardNo);
        data.addProperty("inFunction", "PINSET");
        data.addProperty("inOTPNo", "");
        data.addProperty("inNewPin", "");
        data.add("auditData", audit);
        r.add("SWITCH_DATA", data);
        return out;
    }

    // AtmGreenPinOTPVerifyActivity: STATUS 0 OTP right, the PIN may be set (RESPONSE: USER_ID, SEQ_NUMBER,
    // REQUEST_CD, SWITCH, ACTIVITY_CD), 1 refused.
    static JsonElement pinOtpVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject change = bank.cardRequests.get(str(request, "REQUEST_CD"));
        if (change == null || !same(change, request, "ACCT_NO", "CARD_NO", "SEQ_NUMBER")) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "ATMGREENPIN", str(request, "ACTIVITY_CD"),
                str(request, "otp"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        change.addProperty("verified", true);
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("SEQ_NUMBER", str(change, "SEQ_NUMBER"));
        r.addProperty("REQUEST_CD", str(request, "REQUEST_CD"));
        r.addProperty("SWITCH", card(bank, str(change, "ACCT_NO")).switchName);
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        return reply("0", "OTP verified. Please set your new PIN.", r);
    }

    // AtmGreenPinSetActivity: PIN_NO (fixed-key AES) of 4 digits. STATUS 0 PIN set, 1 refused.
    static JsonElement pinSet(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject change = bank.cardRequests.get(str(request, "REQUEST_CD"));
        if (change == null || !change.get("verified").getAsBoolean()
                || !same(change, request, "ACCT_NO", "CARD_NO", "SEQ_NUMBER")) {
            return reply("1", "Invalid request. Please start again.");
        }
        String pin = Wire.decrypt(str(request, "PIN_NO"));
        if (pin == null || !pin.matches("\\d{4}")) {
            return reply("1", "The PIN must have 4 digits.");
        }
        bank.cardRequests.remove(str(request, "REQUEST_CD"));
        card(bank, str(change, "ACCT_NO")).pin = pin;
        return reply("0", "Your ATM PIN has been set.");
    }

    private static Bank.AtmCard card(Bank bank, String acctNo) {
        for (Bank.AtmCard card : bank.atmCards) {
            if (card.acctNo.equals(acctNo)) {
                return card;
            }
        }
        return null;
    }

    private static Bank.AtmCard customersCard(Bank bank, Bank.Customer c, String acctNo) {
        return AccountEndpoints.account(c, acctNo) == null ? null : card(bank, acctNo);
    }

    private static Bank.AccountLimit limit(Bank bank, Bank.Customer c, String acctNo, String trnType) {
        for (Bank.AccountLimit l : bank.accountLimits) {
            if (l.acctNo.equals(acctNo) && l.trnType.equals(trnType) && AccountEndpoints.account(c, acctNo) != null) {
                return l;
            }
        }
        return null;
    }

    /** The card's new status, shown as its account's ATM_STATUS. */
    private static void status(Bank.Customer c, Bank.AtmCard card, String status) {
        card.status = status;
        AccountEndpoints.account(c, card.acctNo).addProperty("ATM_STATUS", status);
    }

    private static String masked(Bank.AtmCard card) {
        return card.cardNo.substring(0, 4) + " XXXX XXXX " + card.cardNo.substring(card.cardNo.length() - 4);
    }

    private static boolean same(JsonObject change, JsonObject request, String... keys) {
        for (String key : keys) {
            if (!str(change, key).equals(str(request, key))) {
                return false;
            }
        }
        return true;
    }

    /** A new OTP for the change, which waits for it under its REQUEST_CD. */
    private static JsonObject otpSent(Bank bank, Bank.Customer c, JsonObject request, String type, JsonObject change) {
        Bank.OtpRequest otp = bank.newOtpRequest(c, type, str(request, "ACTIVITY_CD"));
        bank.cardRequests.put(otp.reqCd, change);
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("REQUEST_CD", otp.reqCd);
        r.addProperty("USER_ID", c.userId);
        return reply("0", SENT + Bank.masked(c.mobile) + ".", r);
    }

    /** Checks the OTP of the change waiting under REQUEST_CD; null if right, else the refusal. */
    private static String verify(Bank bank, Bank.Customer c, JsonObject request, String type) {
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, type, str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal == null) {
            bank.cardRequests.remove(str(request, "REQUEST_CD"));
        }
        return refusal;
    }

    private static JsonObject done(Bank bank, Bank.Customer c, JsonObject request, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("REQUEST_CD", str(request, "REQUEST_CD"));
        r.addProperty("REQ_REF_NO", bank.newCode());
        return reply("0", message, r);
    }
}
