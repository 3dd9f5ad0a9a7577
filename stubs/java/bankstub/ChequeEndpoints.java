// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// ChequeEndpoints: cheque books, cheques and positive pay -
//   mobipro/cheque_book_dtl                      the cheque books issued to an account, with their used leaves
//   mobipro/cheque_leaf                          the number of leaves a book may have, by account type
//   mobipro/cheque_book_req, cheque_book_req_verify   ask for a cheque book (then OTP, "CHQREQ")
//   mobipro/cheque_book_req_status               the account's cheque-book requests not yet issued
//   mobipro/cheque_status                        the status of one cheque: UNUSED, PAID or STOPPED
//   mobipro/cheque_stop, cheque_stop_verify      stop a cheque (then OTP, "CHQSTOP")
//   mobipro/view_clg_trn                         the cheques of an account that went through clearing on a date
//   mobipro/positive_pay_req, positive_pay_verify     cheque intimation for positive pay (then OTP, "POSITIVEPAY")
//   mobipro/positive_pay_req_dtl                 the customer's intimations made between FROM_DT and TO_DT
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// Seed: chequeBooks [{acctNo, issueDate (yyyy-MM-dd), fromCheque, toCheque, payableAtPar, characteristics}] and
// chequeLeaves {two-letter account type: [leaves]}. A cheque is paid when a transaction of its account carries
// its chequeNo; requests, stops and intimations are kept in Bank (chequeBookRequests, stoppedCheques,
// chequeIntimations), each with its REQUEST_CD and "confirmed" once its OTP was given.
package bankstub;

import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.appDate;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;
import static bankstub.Wire.within;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ChequeEndpoints {
    private ChequeEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/cheque_book_dtl", request -> chequeBooks(bank, request));
        server.on("mobipro/cheque_leaf", request -> leaves(bank, request));
        server.on("mobipro/cheque_book_req", request -> chequeBookRequest(bank, request));
        server.on("mobipro/cheque_book_req_verify", request -> chequeBookVerify(bank, request));
        server.on("mobipro/cheque_book_req_status", request -> pendingChequeBooks(bank, request));
        server.on("mobipro/cheque_status", request -> chequeStatus(bank, request));
        server.on("mobipro/cheque_stop", request -> stopCheque(bank, request));
        server.on("mobipro/cheque_stop_verify", request -> stopChequeVerify(bank, request));
        server.on("mobipro/view_clg_trn", request -> clearing(bank, request));
        server.on("mobipro/positive_pay_req", request -> intimation(bank, request));
        server.on("mobipro/positive_pay_verify", request -> intimationVerify(bank, request));
        server.on("mobipro/positive_pay_req_dtl", request -> intimations(bank, request));
    }

    // ChequeBookIssuesActivity: STATUS 0 one row a book (NO_OF_USED: its leaves paid or stopped), 1 none.
    static JsonElement chequeBooks(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : bank.chequeBooks) {
            if (acct == null || !text(book, "acctNo").equals(text(acct, "acctNo"))) {
                continue;
            }
            long from = book.get("fromCheque").getAsLong();
            long to = book.get("toCheque").getAsLong();
            int used = 0;
            for (long no = from; no <= to; no++) {
                used += status(bank, acct, no).equals("UNUSED") ? 0 : 1;
            }
            JsonObject r = new JsonObject();
            r.addProperty("CHEQUE_TOTAL", String.valueOf(to - from + 1));
            r.addProperty("NO_OF_USED", String.valueOf(used));
            r.addProperty("FROM_CHEQUE", number(from));
            r.addProperty("TO_CHEQUE", number(to));
            r.addProperty("ISSUE_DATE", LocalDate.parse(text(book, "issueDate")).format(DATE));
            r.addProperty("PAYABLE_AT_PAR", text(book, "payableAtPar"));
            r.addProperty("CHARACTERISTICS", text(book, "characteristics"));
            books.add(r);
        }
        return replyList(books, "Cheque book is not issued to this account.");
    }

    // ChequeBookRequestActivity: the leaves a book of this ACCT_TYPE (e.g. SB01) may have; STATUS 1 none.
    static JsonElement leaves(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String type = str(request, "ACCT_TYPE");
        List<String> leaves = bank.chequeLeaves.get(type.length() < 2 ? type : type.substring(0, 2));
        if (leaves == null) {
            return reply("1", "No cheque book for this account type.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String leaf : leaves) {
            JsonObject r = new JsonObject();
            r.addProperty("CHEQUE_LEAF", leaf);
            rows.add(r);
        }
        return reply("0", "", rows.toArray(new JsonObject[0]));
    }

    // ChequeBookRequestActivity: STATUS 0 OTP sent (RESPONSE: REQUEST_CD, ACTIVITY_CD, USER_ID), 1 the account
    // takes no cheque book or NO_OF_LEAF is not offered for its type.
    static JsonElement chequeBookRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = chequeAccount(bank, c, str(request, "ACCT_NO"));
        List<String> leaves = acct == null ? null : bank.chequeLeaves.get(text(acct, "acctType").substring(0, 2));
        if (leaves == null || !leaves.contains(str(request, "NO_OF_LEAF"))) {
            return reply("1", "Unable to process request for this account.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "CHQREQ", str(request, "ACTIVITY_CD"));
        JsonObject book = new JsonObject();
        book.addProperty("REQ_REF_NO", otp.reqCd);
        book.addProperty("ACCT_NO", text(acct, "acctNo"));
        book.addProperty("NO_OF_LEAF", str(request, "NO_OF_LEAF"));
        book.addProperty("confirmed", false);
        bank.chequeBookRequests.add(book);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".",
                otpReply(c, otp));
    }

    // ChequeBookReqVerify: STATUS 0 the request is taken (then pending until the book is issued), 1 refused.
    static JsonElement chequeBookVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject book = find(bank.chequeBookRequests, "REQ_REF_NO", str(request, "REQUEST_CD"));
        if (book == null || !text(book, "ACCT_NO").equals(str(request, "ACCT_NO"))
                || !text(book, "NO_OF_LEAF").equals(str(request, "NO_OF_LEAF"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = bank.checkOtp(text(book, "REQ_REF_NO"), c, "CHQREQ", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        book.addProperty("confirmed", true);
        book.addProperty("REQ_DATE", LocalDate.now().format(DATE));
        book.addProperty("STATUS", "PENDING");
        return reply("0", "Cheque book request sent successfully.");
    }

    // PendingChequebookActivity: STATUS 0 the account's requests taken and not yet issued, 1 none.
    static JsonElement pendingChequeBooks(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject book : bank.chequeBookRequests) {
            if (book.get("confirmed").getAsBoolean() && AccountEndpoints.account(c, text(book, "ACCT_NO")) != null
                    && text(book, "ACCT_NO").equals(str(request, "ACCT_NO"))) {
                JsonObject r = new JsonObject();
                for (String key : new String[] {"REQ_REF_NO", "REQ_DATE", "NO_OF_LEAF", "STATUS"}) {
                    r.add(key, book.get(key));
                }
                pending.add(r);
            }
        }
        return replyList(pending, "No pending cheque book found for this account.");
    }

    // SearchChequeActivity: STATUS 0 (CHQ_STATUS UNUSED / PAID / STOPPED, TRN_DATE, AMOUNT, REMARKS: of the
    // payment or the stop), 1 the cheque is in no book issued to the account.
    static JsonElement chequeStatus(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        long no = chequeNo(str(request, "CHEQUE_NO"));
        if (acct == null || !issued(bank, acct, no)) {
            return reply("1", "Cheque not found.");
        }
        JsonObject r = new JsonObject();
        String status = status(bank, acct, no);
        r.addProperty("CHQ_STATUS", status);
        JsonObject tx = paid(bank, acct, no);
        JsonObject stop = stopped(bank, acct, no);
        if (tx != null) {
            r.addProperty("TRN_DATE", AccountEndpoints.txDate(tx).format(DATE));
            r.addProperty("AMOUNT", AccountEndpoints.money(Math.abs(tx.get("amount").getAsDouble())));
            r.addProperty("REMARKS", text(tx, "narration"));
        } else {
            r.addProperty("TRN_DATE", stop == null ? "" : text(stop, "date"));
            r.addProperty("AMOUNT", "");
            r.addProperty("REMARKS", stop == null ? "" : text(stop, "remarks"));
        }
        return reply("0", "", r);
    }

    // StopChequeRequestActivity: STATUS 0 OTP sent (RESPONSE: REQUEST_CD, ACTIVITY_CD, USER_ID), 1 the cheque is
    // paid, 2 already stopped, 5 in no book issued to the account.
    static JsonElement stopCheque(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        long no = chequeNo(str(request, "CHEQUE_NO"));
        JsonObject refusal = stoppable(bank, acct, no);
        if (refusal != null) {
            return refusal;
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "CHQSTOP", str(request, "ACTIVITY_CD"));
        JsonObject stop = new JsonObject();
        stop.addProperty("reqCd", otp.reqCd);
        stop.addProperty("acctNo", text(acct, "acctNo"));
        stop.addProperty("chequeNo", no);
        stop.addProperty("remarks", str(request, "REMARKS"));
        stop.addProperty("confirmed", false);
        bank.stoppedCheques.add(stop);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".",
                otpReply(c, otp));
    }

    // ChequeStopVerify: STATUS 0 the cheque is stopped, 1 / 2 / 5 as cheque_stop, 6 a wrong OTP or request.
    static JsonElement stopChequeVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject stop = find(bank.stoppedCheques, "reqCd", str(request, "REQUEST_CD"));
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        if (stop == null || acct == null || !text(stop, "acctNo").equals(text(acct, "acctNo"))
                || stop.get("chequeNo").getAsLong() != chequeNo(str(request, "CHEQUE_NO"))) {
            return reply("6", "Invalid request. Please start again.");
        }
        JsonObject refusal = stoppable(bank, acct, stop.get("chequeNo").getAsLong());
        if (refusal != null) {
            return refusal;
        }
        String wrong = bank.checkOtp(text(stop, "reqCd"), c, "CHQSTOP", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (wrong != null) {
            return reply("6", wrong);
        }
        stop.addProperty("confirmed", true);
        stop.addProperty("date", LocalDate.now().format(DATE));
        return reply("0", "Request to stop cheque accepted successfully.");
    }

    private static JsonObject stoppable(Bank bank, JsonObject acct, long no) {
        if (acct == null || !issued(bank, acct, no)) {
            return reply("5", "Cheque not found.");
        }
        String status = status(bank, acct, no);
        return status.equals("PAID") ? reply("1", "Cheque is processed.")
                : status.equals("STOPPED") ? reply("2", "Cheque is stopped.") : null;
    }

    // ViewChequeInstruments: the cheques of the account cleared on TRAN_DT (the transactions that carry a
    // chequeNo): ACCT_NO, ACCT_NM, CHEQUE_NO, AMOUNT, BANK_CD, STATUS (PASSED / CLEARED), REMARKS. STATUS 1 none.
    static JsonElement clearing(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        LocalDate day = appDate(str(request, "TRAN_DT"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tx : acct == null || day == null ? new ArrayList<JsonObject>() : AccountEndpoints.history(bank, acct)) {
            if (!text(tx, "chequeNo").isEmpty() && AccountEndpoints.txDate(tx).equals(day)) {
                double amount = tx.get("amount").getAsDouble();
                JsonObject r = new JsonObject();
                r.addProperty("ACCT_NO", text(acct, "acctNo"));
                r.addProperty("ACCT_NM", c.name);
                r.addProperty("CHEQUE_NO", text(tx, "chequeNo"));
                r.addProperty("AMOUNT", AccountEndpoints.money(Math.abs(amount)));
                r.addProperty("BANK_CD", tx.has("bankCd") ? text(tx, "bankCd") : "VMCB");
                r.addProperty("STATUS", amount < 0 ? "PASSED" : "CLEARED");
                r.addProperty("REMARKS", text(tx, "narration"));
                rows.add(r);
            }
        }
        return replyList(rows, "No cheque instruments found for this date.");
    }

    // ChequeIntimationActivity: STATUS 0 OTP sent (RESPONSE: REQUEST_CD, ACTIVITY_CD, USER_ID); 99 the cheque is
    // not an unused leaf of the account's books or already intimated, the amount, payee or date is missing, or
    // CUSTOMER_ID is not the customer's.
    static JsonElement intimation(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = c.customerId.equals(str(request, "CUSTOMER_ID"))
                ? chequeAccount(bank, c, str(request, "ACCT_NO")) : null;
        long no = chequeNo(str(request, "CHEQUE_NO"));
        double amount;
        try {
            amount = Double.parseDouble(str(request, "AMOUNT"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (acct == null || !issued(bank, acct, no) || !status(bank, acct, no).equals("UNUSED") || amount <= 0
                || str(request, "PAYEE_NM").trim().isEmpty() || appDate(str(request, "CHEQUE_DT")) == null
                || intimated(bank, acct, no) != null) {
            return reply("99", "Invalid Request.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "POSITIVEPAY", str(request, "ACTIVITY_CD"));
        JsonObject i = new JsonObject();
        i.addProperty("REQUEST_CD", otp.reqCd);
        i.addProperty("ACCOUNT_NO", text(acct, "acctNo"));
        i.addProperty("CHEQUE_DT", appDate(str(request, "CHEQUE_DT")).format(DATE));
        i.addProperty("PAYEE_NM", str(request, "PAYEE_NM").trim());
        i.addProperty("REQ_BY", c.userId);
        i.addProperty("CHEQUE_NO", number(no));
        i.addProperty("AMOUNT", AccountEndpoints.money(amount));
        i.addProperty("REMARKS", str(request, "REMARKS"));
        i.addProperty("STATUS", "PENDING");
        i.addProperty("customerId", c.customerId);
        i.addProperty("image", str(request, "CHEQUE_IMG"));
        i.addProperty("confirmed", false);
        bank.chequeIntimations.add(i);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".",
                otpReply(c, otp));
    }

    // PositavePayOTPActivity: STATUS 0 the intimation is registered, 1 a wrong OTP or request.
    static JsonElement intimationVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject i = find(bank.chequeIntimations, "REQUEST_CD", str(request, "REQUEST_CD"));
        if (i == null || !text(i, "ACCOUNT_NO").equals(str(request, "ACCT_NO"))
                || chequeNo(text(i, "CHEQUE_NO")) != chequeNo(str(request, "CHEQUE_NO"))
                || !c.customerId.equals(str(request, "CUSTOMER_ID"))) {
            return reply("1", "Request not found or request expired.");
        }
        String refusal = bank.checkOtp(text(i, "REQUEST_CD"), c, "POSITIVEPAY", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        i.addProperty("confirmed", true);
        i.addProperty("STATUS", "REGISTERED");
        i.addProperty("REQ_DT", LocalDate.now().format(DATE));
        return reply("0", "Your request for PPS is successfully received.");
    }

    // ViewChequeIntimationActivity: STATUS 0 the registered intimations of CUSTOMER_ID made FROM_DT..TO_DT, 1 none.
    static JsonElement intimations(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : bank.chequeIntimations) {
            LocalDate day = i.has("REQ_DT") ? LocalDate.parse(text(i, "REQ_DT"), DATE) : null;
            if (i.get("confirmed").getAsBoolean() && text(i, "customerId").equals(str(request, "CUSTOMER_ID"))
                    && within(day, from, to)) {
                JsonObject r = new JsonObject();
                for (String key : new String[] {"REQUEST_CD", "ACCOUNT_NO", "CHEQUE_DT", "PAYEE_NM", "REQ_BY", "REQ_DT",
                        "CHEQUE_NO", "AMOUNT", "REMARKS", "STATUS"}) {
                    r.add(key, i.get(key));
                }
                rows.add(r);
            }
        }
        return replyList(rows, "No Record Found!");
    }

    /** UNUSED, PAID (a transaction of the account carries the cheque) or STOPPED. */
    private static String status(Bank bank, JsonObject acct, long no) {
        return paid(bank, acct, no) != null ? "PAID" : stopped(bank, acct, no) != null ? "STOPPED" : "UNUSED";
    }

    private static boolean issued(Bank bank, JsonObject acct, long no) {
        for (JsonObject book : bank.chequeBooks) {
            if (text(book, "acctNo").equals(text(acct, "acctNo")) && no >= book.get("fromCheque").getAsLong()
                    && no <= book.get("toCheque").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject paid(Bank bank, JsonObject acct, long no) {
        for (JsonObject tx : AccountEndpoints.history(bank, acct)) {
            if (!text(tx, "chequeNo").isEmpty() && chequeNo(text(tx, "chequeNo")) == no) {
                return tx;
            }
        }
        return null;
    }

    private static JsonObject stopped(Bank bank, JsonObject acct, long no) {
        for (JsonObject stop : bank.stoppedCheques) {
            if (stop.get("confirmed").getAsBoolean() && text(stop, "acctNo").equals(text(acct, "acctNo"))
                    && stop.get("chequeNo").getAsLong() == no) {
                return stop;
            }
        }
        return null;
    }

    private static JsonObject intimated(Bank bank, JsonObject acct, long no) {
        for (JsonObject i : bank.chequeIntimations) {
            if (i.get("confirmed").getAsBoolean() && text(i, "ACCOUNT_NO").equals(text(acct, "acctNo"))
                    && chequeNo(text(i, "CHEQUE_NO")) == no) {
                return i;
            }
        }
        return null;
    }

    /** The customer's account of this number if it takes cheque books (CHEQUEBOOK_REQUEST Y), else null. */
    private static JsonObject chequeAccount(Bank bank, Bank.Customer c, String acctNo) {
        JsonObject acct = AccountEndpoints.account(c, acctNo);
        return acct != null && "Y".equals(str(AccountEndpoints.operativeAccount(bank, c, acct), "CHEQUEBOOK_REQUEST"))
                ? acct : null;
    }

    private static JsonObject otpReply(Bank.Customer c, Bank.OtpRequest otp) {
        JsonObject r = new JsonObject();
        r.addProperty("REQUEST_CD", otp.reqCd);
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("USER_ID", c.userId);
        return r;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (!value.isEmpty() && value.equals(text(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** A cheque number as typed ("124" or "000124"); -1 if it is not one. */
    private static long chequeNo(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String number(long chequeNo) {
        return String.format(Locale.ROOT, "%06d", chequeNo);
    }
}
