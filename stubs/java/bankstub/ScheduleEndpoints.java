// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// ScheduleEndpoints: scheduled transfers and MMIDs of the signed-in customer -
//   mobipro/schedule_trn          a transfer to a beneficiary on a later date, sent an OTP (SCHTRN)
//   mobipro/schedule_trn_verify   with the OTP the transfer is scheduled (the request code names the customer)
//   mobipro/view_schedule_trn     the transfers of an account scheduled (registered) between FROM_DT and TO_DT
//   mobipro/cancel_schedule_trn   cancels a scheduled transfer (REG_NO)
//   mobipro/mmid_request          gives an account an MMID (Bank.mmids), for IMPS transfers by mobile number
//   mobipro/mmid_cancel           takes the account's MMID away
// Every call but schedule_trn_verify needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else
// STATUS 9. The scheduled transfers are kept in Bank.scheduledTransfers as view_schedule_trn answers them (plus
// CUSTOMER_ID); the stand-in does not make them when their day comes.
package bankstub;

import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.amount;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ScheduleEndpoints {
    // the schedule screen writes "dd-MMM-yyyy HH:mm" (the time may be left out); the list asks dd-MMM-yyyy
    private static final DateTimeFormatter APP_TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d-MMM-yyyy[ HH:mm]").parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .toFormatter(Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    static final String MMID_BANK = "9046"; // the bank's NBIN: an MMID is it and three digits

    private ScheduleEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/schedule_trn", request -> schedule(bank, request));
        server.on("mobipro/schedule_trn_verify", request -> scheduleVerify(bank, request));
        server.on("mobipro/view_schedule_trn", request -> scheduled(bank, request));
        server.on("mobipro/cancel_schedule_trn", request -> cancel(bank, request));
        server.on("mobipro/mmid_request", request -> mmidRequest(bank, request));
        server.on("mobipro/mmid_cancel", request -> mmidCancel(bank, request));
    }

    // ScheduleTransferActivity: TRN_TYPE I (to a beneficiary of this bank), N or R (of another bank); TO_ACCT_NO,
    // TO_IFSCCODE and AMOUNT encrypted. STATUS 0 with REQUEST_CD (an OTP is sent), 1 refused: not the customer's
    // account, no such beneficiary, no amount, or SCHD_DATE not later than now.
    static JsonElement schedule(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String type = str(request, "TRN_TYPE");
        String toAcct = decrypted(request, "TO_ACCT_NO");
        JsonObject beneficiary = null;
        for (JsonObject b : c.beneficiaries) {
            if (text(b, "acctNo").equals(toAcct) && text(b, "type").equals("IFT") == type.equals("I")) {
                beneficiary = b;
            }
        }
        LocalDateTime when = time(str(request, "SCHD_DATE"));
        double amount = amount(decrypted(request, "AMOUNT"));
        if (AccountEndpoints.account(c, str(request, "ACCT_NO")) == null || beneficiary == null || !type.matches("[INR]")
                || amount <= 0 || when == null || !when.isAfter(LocalDateTime.now())) {
            return reply("1", "Unable to schedule the transfer.");
        }
        JsonObject t = new JsonObject();
        t.addProperty("CUSTOMER_ID", c.customerId);
        t.addProperty("TRN_TYPE", type);
        t.addProperty("SCHD_DATE", when.format(TIME));
        t.addProperty("ACCT_NO", str(request, "ACCT_NO"));
        t.addProperty("AMOUNT", AccountEndpoints.money(amount));
        t.addProperty("STATUS", "SCHEDULED");
        t.addProperty("EXC_REMARKS", "");
        t.addProperty("TO_IFSCCODE", text(beneficiary, "ifsc"));
        t.addProperty("TO_ACCT_NO", toAcct);
        t.addProperty("TO_ACCT_NM", text(beneficiary, "name"));
        t.addProperty("TO_ADD1", text(beneficiary, "address"));
        t.addProperty("TO_CONTACT_NO", text(beneficiary, "contactNo"));
        t.addProperty("REMARKS", str(request, "REMARKS"));
        t.addProperty("ALLOW_CANCEL", "Y");
        Bank.OtpRequest otp = bank.newOtpRequest(c, "SCHTRN", str(request, "ACTIVITY_CD"));
        bank.pendingSchedules.put(otp.reqCd, t);
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "OTP sent.", r);
    }

    // ScheDuleTransferOTPActivity (no USER_ID: REQUEST_CD names the request): STATUS 0 scheduled (USER_ID,
    // ACTIVITY_CD), 1 no such request or the OTP has expired, 2 a wrong OTP (MESSAGE).
    static JsonElement scheduleVerify(Bank bank, JsonObject request) {
        String reqCd = str(request, "REQUEST_CD");
        Bank.OtpRequest pending = bank.otpRequests.get(reqCd);
        JsonObject t = bank.pendingSchedules.get(reqCd);
        if (pending == null || t == null) {
            return reply("1", "Request not found.");
        }
        String refused = bank.checkOtp(reqCd, pending.customer, "SCHTRN", pending.activityCd, str(request, "OTP_NO"));
        if (refused != null) {
            return reply(refused.startsWith("OTP expired") ? "1" : "2", refused);
        }
        bank.pendingSchedules.remove(reqCd);
        t.addProperty("REG_DT", LocalDate.now().format(DATE));
        t.addProperty("REG_NO", bank.newCode());
        t.addProperty("REF_NO", "SCH" + t.get("REG_NO").getAsString());
        bank.scheduledTransfers.add(t);
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", pending.customer.userId);
        r.addProperty("ACTIVITY_CD", pending.activityCd);
        return reply("0", "Transfer scheduled.", r);
    }

    // ViewScheduleTransactionActivity: STATUS 0 with the account's scheduled transfers registered between
    // FROM_DT and TO_DT, 1 none.
    static JsonElement scheduled(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDateTime from = time(str(request, "FROM_DT"));
        LocalDateTime to = time(str(request, "TO_DT"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : bank.scheduledTransfers) {
            LocalDateTime reg = time(text(t, "REG_DT"));
            if (text(t, "CUSTOMER_ID").equals(c.customerId) && text(t, "ACCT_NO").equals(str(request, "ACCT_NO"))
                    && from != null && to != null && !reg.isBefore(from) && !reg.isAfter(to)) {
                found.add(t);
            }
        }
        return replyList(found, "Schedule Transaction Not Found for this Period");
    }

    // ViewScheduleTransactionActivity "cancel": STATUS 0 cancelled (gone from the list), 1 no such transfer.
    static JsonElement cancel(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        for (JsonObject t : bank.scheduledTransfers) {
            if (text(t, "REG_NO").equals(str(request, "REG_NO")) && text(t, "CUSTOMER_ID").equals(c.customerId)) {
                bank.scheduledTransfers.remove(t);
                return reply("0", "Schedule cancelled.");
            }
        }
        return reply("1", "No such scheduled transfer.");
    }

    // MmidActivity "Generate MMID": STATUS 0 with the new MMID, 2 the customer has no mobile number,
    // 5 (RESP_DESC) not the customer's account or it has an MMID already.
    static JsonElement mmidRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String acctNo = str(request, "ACCT_NO");
        if (c.mobile == null || c.mobile.length() != 10) {
            return reply("2", "Invalid mobile number.");
        }
        if (AccountEndpoints.account(c, acctNo) == null) {
            return mmidReply("5", c, acctNo, "", "Invalid account number.");
        }
        if (bank.mmids.containsKey(acctNo)) {
            return mmidReply("5", c, acctNo, bank.mmids.get(acctNo), "An MMID is already linked to this account.");
        }
        String mmid;
        int n = 1;
        do {
            mmid = MMID_BANK + String.format("%03d", n++);
        } while (bank.mmids.containsValue(mmid));
        bank.mmids.put(acctNo, mmid);
        return mmidReply("0", c, acctNo, mmid, "SUCCESS");
    }

    // MmidActivity "Cancel MMID": STATUS 0 the account's MMID is gone, 5 (RESP_DESC) it has none.
    static JsonElement mmidCancel(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String acctNo = str(request, "ACCT_NO");
        if (AccountEndpoints.account(c, acctNo) == null || !bank.mmids.containsKey(acctNo)) {
            return mmidReply("5", c, acctNo, "", "No MMID is linked to this account.");
        }
        return mmidReply("0", c, acctNo, bank.mmids.remove(acctNo), "SUCCESS");
    }

    private static JsonObject mmidReply(String status, Bank.Customer c, String acctNo, String mmid, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("RESP_CD", status.equals("0") ? "00" : "M" + status);
        r.addProperty("RESP_DESC", desc);
        r.addProperty("ACCT_NO", acctNo);
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("MMID", mmid);
        return reply(status, desc, r);
    }

    private static String decrypted(JsonObject request, String key) {
        String plain = Wire.decrypt(str(request, key));
        return plain == null ? "" : plain;
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), APP_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
