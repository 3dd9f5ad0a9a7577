// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// TransferEndpoints: fund transfer -
//   mobipro/fund_trn           a transfer to a beneficiary (TRN_TYPE I intra-bank, O own account, N NEFT, R RTGS):
//                              checks the accounts, the balance and the limit, and sends an OTP (FUNDTRF)
//   mobipro/fund_trn_verify    the OTP of fund_trn: moves the money and answers the receipt
//   mobipro/p2a_trn_req        IMPS to an account number + IFSC, OTP P2ATRN (IMPS_REF_CD is the OTP request)
//   mobipro/p2a_trn_verify     its OTP: moves the money, answers the receipt
//   imps/p2p_trn_req           IMPS person to person by MMID + mobile, OTP P2PTRN
//   imps/p2p_trn_verify        its OTP: moves the money
//   mobipro/ViewFundTransfer   the transfers from an account between FROM_DT and TO_DT (dd-MMM-yyyy)
//   mobipro/imps_trn_verify    the beneficiary bank's status of an IMPS transfer (TRAN_CD = its REG_NO)
//   mobipro/get_imps_trn_dtl   the IMPS transfers (P2A, P2P) from an account
// A transfer debits the source account (balance and a transaction the statements show), credits the
// destination if it is an account of the stand-in's customers, and is kept in Bank.transfers for the history.
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
package bankstub;

import static bankstub.AccountEndpoints.ifsc;
import static bankstub.AccountEndpoints.savingsOrCurrent;
import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.amount;
import static bankstub.Wire.appDate;
import static bankstub.Wire.number;
import static bankstub.Wire.plain;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;
import static bankstub.Wire.within;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class TransferEndpoints {
    static final String NBIN = "9046"; // the bank's IMPS code: the first four digits of its MMIDs
    static final double CHANNEL_LIMIT = 200000.00;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
    private static final String NO_BALANCE = "Not sufficient balance available to transfer.";

    private TransferEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/fund_trn", request -> fundTransfer(bank, request));
        server.on("mobipro/fund_trn_verify", request -> fundTransferVerify(bank, request));
        server.on("mobipro/p2a_trn_req", request -> p2aTransfer(bank, request));
        server.on("mobipro/p2a_trn_verify", request -> p2aTransferVerify(bank, request));
        server.on("imps/p2p_trn_req", request -> p2pTransfer(bank, request));
        server.on("imps/p2p_trn_verify", request -> p2pTransferVerify(bank, request));
        server.on("mobipro/ViewFundTransfer", request -> history(bank, request));
        server.on("mobipro/imps_trn_verify", request -> impsStatus(bank, request));
        server.on("mobipro/get_imps_trn_dtl", request -> impsTransactions(bank, request));
    }

    // FundTransferVerifyActivity: STATUS 0 (REQUEST_CD, OTP sent), 1 the beneficiary is not registered for this
    // transfer, 2 invalid account or amount, 3 not enough balance, 4 above the beneficiary's or channel's limit.
    static JsonElement fundTransfer(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String type = str(request, "TRN_TYPE").toUpperCase(Locale.ROOT);
        JsonObject from = AccountEndpoints.account(c, str(request, "FROM_ACCT_NO"));
        String toAcctNo = plain(str(request, "TO_ACCT_NO"));
        double amount = amount(plain(str(request, "TRN_AMT")));
        if (from == null || !savingsOrCurrent(from) || amount <= 0) {
            return reply("2", "Invalid account number.");
        }
        JsonObject to = null;
        String channel = type.equals("I") ? "IFT" : type.equals("O") ? "OWN" : type.equals("N") ? "NEFT" : type.equals("R") ? "RTGS" : "";
        for (JsonObject b : BeneficiaryEndpoints.rows(c)) {
            if (text(b, "TO_ACCT_NO").equals(toAcctNo) && "Y".equals(text(b, channel))) {
                to = b;
            }
        }
        if (to == null) {
            return reply("1", "This account is not registered for fund transfer.");
        }
        String refusal = refusal(from, amount, text(to, "LIMIT_AMT").isEmpty() ? CHANNEL_LIMIT : Double.parseDouble(text(to, "LIMIT_AMT")));
        if (refusal != null) {
            return reply(refusal.equals(NO_BALANCE) ? "3" : "4", refusal);
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "FUNDTRF", str(request, "ACTIVITY_CD"));
        JsonObject t = transfer(c, from, channel, toAcctNo, text(to, "TO_ACCT_NM"), text(to, "TO_IFSCCODE"), text(to, "TO_CONTACT_NO"), bankName(c, toAcctNo),
                amount, str(request, "REMARKS"));
        bank.pendingTransfers.put(otp.reqCd, t);
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("USER_ID", c.userId);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // FundTransferOtpActivity: STATUS 0 with the receipt; 1 a wrong or expired OTP, an unknown request, or the
    // balance is no longer enough.
    static JsonElement fundTransferVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "REQUEST_CD");
        String refusal = bank.checkOtp(reqCd, c, "FUNDTRF", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        JsonObject t = bank.pendingTransfers.get(reqCd);
        if (refusal == null && t != null) {
            refusal = move(bank, c, t, reqCd);
        }
        if (refusal != null) {
            return reply("1", refusal);
        }
        JsonObject r = receipt(c, t);
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        return reply("0", "Fund transferred successfully.", r);
    }

    // FundTransferVerifyActivity (IMPS): STATUS 0 (IMPS_REF_CD, OTP sent), 1 not enough balance, 2 invalid account,
    // IFSC or amount, 4 above the IMPS limit.
    static JsonElement p2aTransfer(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject from = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        String toAcctNo = plain(str(request, "BENF_ACCT_NO"));
        String ifsc = plain(str(request, "BENF_IFSC")).toUpperCase(Locale.ROOT);
        double amount = amount(plain(str(request, "TRN_AMT")));
        if (from == null || !savingsOrCurrent(from) || !toAcctNo.matches("\\d{9,18}") || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || amount <= 0) {
            return reply("2", "The number is not valid or it is not registered with any account.");
        }
        String refusal = refusal(from, amount, CHANNEL_LIMIT);
        if (refusal != null) {
            return reply(refusal.equals(NO_BALANCE) ? "1" : "4", refusal);
        }
        String name = holder(bank, toAcctNo);
        for (JsonObject b : c.beneficiaries) {
            if (text(b, "acctNo").equals(toAcctNo)) {
                name = text(b, "name");
            }
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "P2ATRN", str(request, "ACTIVITY_CD"));
        bank.pendingTransfers.put(otp.reqCd, transfer(c, from, "IMPS", toAcctNo, name, ifsc, "", "", amount, str(request, "REMARKS")));
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("MOBILE_NO", Bank.masked(c.mobile));
        r.addProperty("ACCT_NO", text(from, "acctNo"));
        r.addProperty("IMPS_REF_CD", otp.reqCd);
        return reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // FundTransferOtpActivity (IMPS): STATUS 0 with the receipt, 1 not enough balance, 5 the OTP or request refused
    // (RESP_DESC says why).
    static JsonElement p2aTransferVerify(Bank bank, JsonObject request) {
        return impsVerify(bank, request, "P2ATRN");
    }

    // PersonToPersonTransferActivity: STATUS 0 (REQUEST_CD = IMPS_REF_CD, OTP sent), 1 not enough balance,
    // 2 no such MMID + mobile number (or a wrong account or amount), 4 above the IMPS limit.
    static JsonElement p2pTransfer(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject from = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        JsonObject payee = payee(bank, plain(str(request, "BENF_MMID")), plain(str(request, "BENF_MOB_NO")));
        double amount = amount(plain(str(request, "TRN_AMT")));
        if (from == null || !savingsOrCurrent(from) || payee == null || amount <= 0) {
            return reply("2", "Invalid mobile number or MMID.");
        }
        String refusal = refusal(from, amount, CHANNEL_LIMIT);
        if (refusal != null) {
            return reply(refusal.equals(NO_BALANCE) ? "1" : "4", refusal);
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "P2PTRN", str(request, "ACTIVITY_CD"));
        JsonObject t = transfer(c, from, "P2P", text(payee, "acctNo"), text(payee, "name"), text(payee, "ifsc"),
                text(payee, "mobile"), "", amount, str(request, "REMARKS"));
        t.addProperty("mmid", text(payee, "mmid"));
        bank.pendingTransfers.put(otp.reqCd, t);
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("ACTIVATION_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("IMPS_REF_CD", otp.reqCd);
        r.addProperty("MOBILE_NO", Bank.masked(c.mobile));
        r.addProperty("USER_ID", c.userId);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // FundTransferOtpP2PActivity: STATUS 0 (RESP_TRN_REF), 1 not enough balance, 5 the OTP or request refused.
    static JsonElement p2pTransferVerify(Bank bank, JsonObject request) {
        return impsVerify(bank, request, "P2PTRN");
    }

    private static JsonElement impsVerify(Bank bank, JsonObject request, String otpType) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "IMPS_REF_CD");
        String refusal = bank.checkOtp(reqCd, c, otpType, str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        JsonObject t = bank.pendingTransfers.get(reqCd);
        if (refusal == null && t != null) {
            refusal = move(bank, c, t, reqCd);
            if (NO_BALANCE.equals(refusal)) {
                return reply("1", refusal);
            }
        }
        JsonObject r = refusal == null ? receipt(c, t) : new JsonObject();
        r.addProperty("RESP_CD", refusal == null ? "00" : "U1");
        r.addProperty("RESP_DESC", refusal == null ? "Transaction successful." : refusal);
        r.addProperty("RESP_TRN_REF", refusal == null ? text(t, "rrn") : "");
        return reply(refusal == null ? "0" : "5", refusal == null ? "Fund transferred successfully." : refusal, r);
    }

    // ViewFundTransferDtlActivity: the transfers from ACCT_NO between FROM_DT and TO_DT, newest first, each with its
    // receipt (SLIP_DATA). STATUS 0, 1 none.
    static JsonElement history(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : bank.transfers) {
            LocalDate day = AccountEndpoints.txDate(t);
            if (!text(t, "fromAcctNo").equals(str(request, "ACCT_NO")) || AccountEndpoints.account(c, text(t, "fromAcctNo")) == null
                    || !within(day, from, to)) {
                continue;
            }
            JsonObject slip = new JsonObject();
            slip.addProperty("AMOUNT", AccountEndpoints.money(number(t, "amount")));
            slip.addProperty("FROM_ACCT_NM", c.name);
            slip.addProperty("FROM_ACCT_NO", text(t, "fromAcctNo"));
            slip.addProperty("REF_NO", text(t, "refNo"));
            slip.addProperty("REMARKS", text(t, "remarks"));
            slip.addProperty("TO_ACCT_NM", text(t, "toName"));
            slip.addProperty("TO_ACCT_NO", text(t, "toAcctNo"));
            slip.addProperty("TO_IFSCCODE", text(t, "ifsc"));
            slip.addProperty("TRN_DATE", time(t));
            slip.addProperty("TRN_TYPE", text(t, "type"));
            JsonArray slips = new JsonArray();
            slips.add(slip);
            JsonObject r = new JsonObject();
            r.addProperty("AMOUNT", AccountEndpoints.money(number(t, "amount")));
            r.addProperty("BENF_BANK_NM", text(t, "bankName"));
            r.addProperty("REF_NO", text(t, "refNo"));
            r.addProperty("REG_NO", text(t, "regNo"));
            r.addProperty("REMARKS", text(t, "remarks"));
            r.add("SLIP_DATA", slips);
            r.addProperty("STATUS", "SUCCESS");
            r.addProperty("TO_ACCT_NM", text(t, "toName"));
            r.addProperty("TO_ACCT_NO", text(t, "toAcctNo"));
            r.addProperty("TO_ADD1", text(t, "bankName"));
            r.addProperty("TO_CONTACT_NO", text(t, "mobile"));
            r.addProperty("TO_IFSCCODE", text(t, "ifsc"));
            r.addProperty("TRAN_DT", time(t));
            r.addProperty("TRN_TYPE", text(t, "type"));
            rows.add(0, r);
        }
        return replyList(rows, "Transactions not found for this account.");
    }

    // The history's "Verify": STATUS 0 with TRN_STATUS for an IMPS transfer (TRAN_CD = REG_NO), 1 otherwise.
    static JsonElement impsStatus(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        for (JsonObject t : bank.transfers) {
            if (text(t, "regNo").equals(str(request, "TRAN_CD")) && imps(t) && AccountEndpoints.account(c, text(t, "fromAcctNo")) != null) {
                JsonObject r = new JsonObject();
                r.addProperty("RESP_CD", "00");
                r.addProperty("RESP_DESC", "Transaction successful.");
                r.addProperty("TRN_STATUS", "Credited to beneficiary (RRN " + text(t, "rrn") + ")");
                return reply("0", "", r);
            }
        }
        return reply("1", "No IMPS transaction with this reference.");
    }

    // ViewIMPSTransactionActivity: the IMPS transfers (P2A, P2P) from ACCT_NO, newest first. STATUS 0, 1 none.
    static JsonElement impsTransactions(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : bank.transfers) {
            if (imps(t) && text(t, "fromAcctNo").equals(str(request, "ACCT_NO")) && AccountEndpoints.account(c, text(t, "fromAcctNo")) != null) {
                JsonObject r = new JsonObject();
                r.addProperty("TRN_DATE", time(t));
                r.addProperty("RRN", text(t, "rrn"));
                r.addProperty("REQ_REMT_MOB_NO", c.mobile);
                r.addProperty("REQ_BENF_IFSC_CODE", text(t, "ifsc"));
                r.addProperty("AMOUNT", AccountEndpoints.money(number(t, "amount")));
                r.addProperty("REMARKS", text(t, "remarks"));
                r.addProperty("REQ_REMT_NBIN", NBIN);
                r.addProperty("REQ_BENF_MOB_NO", text(t, "mobile"));
                r.addProperty("REQ_BENF_ACCT_NO", text(t, "toAcctNo"));
                rows.add(0, r);
            }
        }
        return replyList(rows, "No IMPS transactions found.");
    }

    /** A transfer waiting for its OTP, in the shape Bank.transfers keeps. */
    private static JsonObject transfer(Bank.Customer c, JsonObject from, String type, String toAcctNo, String toName,
            String ifsc, String mobile, String bankName, double amount, String remarks) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("fromAcctNo", text(from, "acctNo"));
        t.addProperty("toAcctNo", toAcctNo);
        t.addProperty("toName", toName);
        t.addProperty("ifsc", ifsc);
        t.addProperty("mobile", mobile);
        t.addProperty("bankName", bankName);
        t.addProperty("amount", amount);
        t.addProperty("remarks", remarks);
        return t;
    }

    /** Null if the account can pay this amount within the limit, else the refusal. */
    private static String refusal(JsonObject from, double amount, double limit) {
        if (amount > number(from, "balance") - number(from, "lien")) {
            return NO_BALANCE;
        }
        if (amount > limit) {
            return "The amount is above the transfer limit of " + AccountEndpoints.money(limit) + ".";
        }
        return null;
    }

    /** Moves the money of a confirmed transfer and records it; null when done, else the refusal. */
    private static String move(Bank bank, Bank.Customer c, JsonObject t, String reqCd) {
        JsonObject from = AccountEndpoints.account(c, text(t, "fromAcctNo"));
        double amount = number(t, "amount");
        String refusal = refusal(from, amount, Double.MAX_VALUE);
        bank.pendingTransfers.remove(reqCd);
        if (refusal != null) {
            return refusal;
        }
        String code = bank.newCode();
        t.addProperty("date", LocalDate.now().toString());
        t.addProperty("time", LocalDateTime.now().format(TIME));
        t.addProperty("regNo", reqCd);
        t.addProperty("refNo", "VMCB" + code);
        t.addProperty("rrn", imps(t) ? LocalDate.now().format(DateTimeFormatter.ofPattern("yyDDD")) + "0" + code : "");
        String label = text(t, "type") + "/" + (imps(t) ? text(t, "rrn") : text(t, "refNo"));
        AccountEndpoints.post(from, -amount, label + "/DR/" + text(t, "toName"));
        for (Bank.Customer other : bank.customers) {
            JsonObject to = AccountEndpoints.account(other, text(t, "toAcctNo"));
            if (to != null && (text(t, "ifsc").isEmpty() || text(t, "ifsc").equals(ifsc(to)))) {
                AccountEndpoints.post(to, amount, label + "/CR/" + c.name);
            }
        }
        bank.transfers.add(t);
        return null;
    }

    /** The receipt fields the OTP screens show and print. */
    private static JsonObject receipt(Bank.Customer c, JsonObject t) {
        JsonObject r = new JsonObject();
        r.addProperty("TO_IFSCODE", text(t, "ifsc"));
        r.addProperty("FROM_ACCT_NO", text(t, "fromAcctNo"));
        r.addProperty("TO_ACCT_NM", text(t, "toName"));
        r.addProperty("TRN_DATE", time(t));
        r.addProperty("FROM_ACCT_NM", c.name);
        r.addProperty("REMARKS", text(t, "remarks"));
        r.addProperty("REF_NO", text(t, "refNo"));
        r.addProperty("TO_ACCT_NO", text(t, "toAcctNo"));
        r.addProperty("TRN_AMT", AccountEndpoints.money(number(t, "amount")));
        r.addProperty("TRN_TYPE", text(t, "type"));
        return r;
    }

    /** The P2P payee of an MMID + mobile number: a stand-in customer's account (Bank.mmids) or another bank's. */
    static JsonObject payee(Bank bank, String mmid, String mobile) {
        for (java.util.Map.Entry<String, String> e : bank.mmids.entrySet()) {
            Bank.Customer owner = BeneficiaryEndpoints.owner(bank, e.getKey());
            if (e.getValue().equals(mmid) && owner != null && owner.mobile.equals(mobile)) {
                JsonObject found = new JsonObject();
                found.addProperty("mmid", mmid);
                found.addProperty("mobile", mobile);
                found.addProperty("name", owner.name);
                found.addProperty("acctNo", e.getKey());
                found.addProperty("ifsc", ifsc(AccountEndpoints.account(owner, e.getKey())));
                return found;
            }
        }
        for (JsonObject p : bank.p2pPayees) {
            if (text(p, "mmid").equals(mmid) && text(p, "mobile").equals(mobile)) {
                return p;
            }
        }
        return null;
    }

    /** The bank of the customer's beneficiary with this account number; this bank for the customer's own accounts. */
    private static String bankName(Bank.Customer c, String acctNo) {
        for (JsonObject b : c.beneficiaries) {
            if (text(b, "acctNo").equals(acctNo) && b.has("bankName")) {
                return text(b, "bankName");
            }
        }
        return AccountEndpoints.BANK_NAME;
    }

    /** The name of the stand-in's customer who holds this account, or "". */
    private static String holder(Bank bank, String acctNo) {
        for (Bank.Customer other : bank.customers) {
            if (AccountEndpoints.account(other, acctNo) != null) {
                return other.name;
            }
        }
        return "";
    }

    private static boolean imps(JsonObject t) {
        return text(t, "type").equals("IMPS") || text(t, "type").equals("P2P");
    }

    private static String time(JsonObject t) {
        return t.has("time") ? text(t, "time") : AccountEndpoints.txDate(t).format(DATE);
    }
}
