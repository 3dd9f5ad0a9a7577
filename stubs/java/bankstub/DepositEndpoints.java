// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// DepositEndpoints: the signed-in customer's fixed deposits -
//   mobipro/get_fd_acct_dtl     the FD accounts with their running deposits (FD_DTL)
//   mobipro/get_fd_advice       the advice of one deposit (ACCT_NO, FD_NO)
//   mobipro/fd_int_certi        the interest certificate of FROM_DT..TO_DT (a financial year)
//   mobipro/get_fd_acct_type    the deposit types a new deposit can be opened as
//   mobipro/get_relation_ind    nominee / guardian relations
//   mobipro/get_mature_inst     maturity instructions
//   mobipro/get_mature_dtl      rate, maturity amount and date of an amount put in a type for PERIOD_NO periods
//   mobipro/fd_trn_req          a new deposit, waiting for the OTP (type FDTRN); fd_trn_verify opens it
//   mobipro/get_fd_pay_dtl      what closing a deposit today pays; fd_pay_req asks for it, waiting for the OTP
//                               (type FDPAY); fd_pay_verify closes it
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// State: Bank.fixedDeposits (the seed's "fixedDeposits" block). Interest is simple interest:
// principal x rate % a year x days / 365, from the deposit's date to its maturity (or to the day it is closed).
// A new deposit debits its source account and joins the customer's FD account of its type; a closed one
// leaves the list and credits the account the customer picks. Closing before maturity pays PENALTY % less.
package bankstub;

import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.appDate;
import static bankstub.Wire.number;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class DepositEndpoints {
    static final double PENALTY = 1.00;        // % a year less when a deposit is closed before maturity
    static final double OVERDUE_RATE = 3.00;   // % a year on a matured deposit from its maturity until it is paid
    static final double TDS_RATE = 10.00;      // % of the interest, for accounts liable to TDS

    private DepositEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/get_fd_acct_dtl", request -> accounts(bank, request));
        server.on("mobipro/get_fd_advice", request -> advice(bank, request));
        server.on("mobipro/fd_int_certi", request -> certificate(bank, request));
        server.on("mobipro/get_fd_acct_type", request -> types(bank, request));
        server.on("mobipro/get_relation_ind", request -> codes(bank, request, "relations", "CODE", "DESCRIPTION"));
        server.on("mobipro/get_mature_inst", request -> codes(bank, request, "maturityInstructions", "DATA_VALUE", "DISPLAY_VALUE"));
        server.on("mobipro/get_mature_dtl", request -> maturity(bank, request));
        server.on("mobipro/fd_trn_req", request -> openRequest(bank, request));
        server.on("mobipro/fd_trn_verify", request -> openVerify(bank, request));
        server.on("mobipro/get_fd_pay_dtl", request -> payment(bank, request));
        server.on("mobipro/fd_pay_req", request -> closeRequest(bank, request));
        server.on("mobipro/fd_pay_verify", request -> closeVerify(bank, request));
    }

    // FDAccountDetailsActivity, FDAdviceActivity: STATUS 0 with each FD account (balance: the running deposits'
    // principal) and FD_DTL, its running deposits; 1 no FD account or CUSTOMER_ID is not the signed-in customer's.
    static JsonElement accounts(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        if (!c.customerId.equals(str(request, "CUSTOMER_ID"))) {
            return reply("1", "Fixed Deposit Account Not Found.");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject acct : fdAccounts(bank, c)) {
            JsonArray deposits = new JsonArray();
            double balance = 0;
            for (JsonElement e : acct.getAsJsonArray("deposits")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.has("paid") && !d.has("paidDaysAgo")) {
                    deposits.add(depositRow(bank, acct, d));
                    balance += number(d, "principal");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("ACCT_NM", c.name);
            r.addProperty("ACCT_NO", text(acct, "acctNo"));
            r.addProperty("BALANCE", AccountEndpoints.money(balance));
            r.addProperty("CATEG_NM", text(acct, "category"));
            r.addProperty("FIN_TDS", AccountEndpoints.money(0));
            r.addProperty("PAN_NO", c.pan == null ? "" : c.pan);
            r.addProperty("TDS_LIABLE", text(acct, "tdsLiable"));
            r.add("FD_DTL", deposits);
            found.add(r);
        }
        return replyList(found, "Fixed Deposit Account Not Found.");
    }

    private static JsonObject depositRow(Bank bank, JsonObject acct, JsonObject d) {
        LocalDate from = from(d);
        LocalDate due = maturity(bank, acct, d);
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NO", text(acct, "acctNo"));
        r.addProperty("FD_NO", text(d, "fdNo"));
        r.addProperty("DEPOSIT_DT", from.format(DATE));
        r.addProperty("ISSUE_DT", from.format(DATE));
        r.addProperty("PERIOD_NO", text(d, "periodNo"));
        r.addProperty("PERIOD_CD", text(type(bank, text(acct, "type")), "period"));
        r.addProperty("MATURITY_DT", due.format(DATE));
        r.addProperty("INT_RATE", AccountEndpoints.money(number(d, "rate")));
        r.addProperty("TERM_CD", "ON MATURITY");
        r.addProperty("TOT_AMT", AccountEndpoints.money(number(d, "principal")));
        r.addProperty("BAL_AMT", AccountEndpoints.money(number(d, "principal")));
        r.addProperty("INT_AMT", AccountEndpoints.money(interest(d, number(d, "rate"), from, due)));
        r.addProperty("MATURITY_AMT", AccountEndpoints.money(number(d, "principal") + interest(d, number(d, "rate"), from, due)));
        r.addProperty("PAYMENT_MODE", "TRANSFER");
        r.addProperty("CR_ACCT_NO", text(d, "crAcctNo"));
        r.addProperty("PAYMENT_AMT", "");
        r.addProperty("PAID_DT", "");
        r.addProperty("LEAN_FLAG", "Y"); // FDDetailsMoreAdapter: Y "View" (a running deposit's advice), N "Paid"
        r.addProperty("REMARK", instruction(bank, text(d, "maturityInst")));
        r.addProperty("FD_REMARK", "");
        r.addProperty("TDS_RECO_INT_AMT", AccountEndpoints.money(0));
        r.addProperty("INT_PAYMENT_MODE", "ON MATURITY");
        r.addProperty("RENEW_REMARK", "");
        return r;
    }

    // FDAdviceStatusActivity: STATUS 0 with the advice of ACCT_NO / FD_NO, 1 no such deposit of the customer.
    static JsonElement advice(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = fdAccount(bank, c, str(request, "ACCT_NO"));
        JsonObject d = deposit(acct, str(request, "FD_NO"));
        if (d == null) {
            return reply("1", "Account's detail not found.");
        }
        JsonObject who = acct.getAsJsonObject("depositor");
        LocalDate born = c.birthDate == null ? null : LocalDate.parse(c.birthDate);
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NO", text(acct, "acctNo"));
        r.addProperty("FD_NO", text(d, "fdNo"));
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("AC_OPEN_DT", LocalDate.now().minusDays((long) number(acct, "openDaysAgo")).format(DATE));
        r.addProperty("ASON_DT", LocalDate.now().format(DATE));
        r.addProperty("DEPOSIT_AMT", AccountEndpoints.money(number(d, "principal")));
        r.addProperty("PERIOD", text(d, "periodNo") + " " + text(type(bank, text(acct, "type")), "period"));
        r.addProperty("INT_RATE", AccountEndpoints.money(number(d, "rate")));
        r.addProperty("DUE_DT", maturity(bank, acct, d).format(DATE));
        r.addProperty("TERM", "ON MATURITY");
        r.addProperty("DEPOSITOR_NM", c.name);
        r.addProperty("GENDER", text(who, "gender"));
        r.addProperty("BIRTH_DT", born == null ? "" : born.format(DATE));
        r.addProperty("MAJOR_MINOR", born != null && born.plusYears(18).isAfter(LocalDate.now()) ? "MINOR" : "MAJOR");
        r.addProperty("OCCUPATION", text(who, "occupation"));
        r.addProperty("CATEGORY", text(acct, "category"));
        r.addProperty("ADDRESS", text(who, "add1") + ", " + text(who, "add2"));
        r.addProperty("AREA", text(who, "area"));
        r.addProperty("CITY", text(who, "city"));
        r.addProperty("PINCODE", text(who, "pinCode"));
        r.addProperty("REMARKS", paid(d) == null ? "RUNNING" : "PAID ON " + paid(d).format(DATE));
        r.addProperty("STANDING_INST", instruction(bank, text(d, "maturityInst")) + " " + text(d, "crAcctNo"));
        return reply("0", "", r);
    }

    // FDInterestCertificateActivity: the interest of each deposit for the days of FROM_DT..TO_DT it ran (indicator
    // P: paid in the period, A: accrued), with the totals; RESPONSE is one object. STATUS 0, 1 no interest in the
    // period, the dates cannot be read or CUSTOMER_ID is not the signed-in customer's.
    static JsonElement certificate(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate first = appDate(str(request, "FROM_DT"));
        LocalDate last = appDate(str(request, "TO_DT"));
        List<JsonObject> accounts = fdAccounts(bank, c);
        if (first == null || last == null || accounts.isEmpty() || !c.customerId.equals(str(request, "CUSTOMER_ID"))) {
            return reply("1", "FD interest certificate not found.");
        }
        JsonArray rows = new JsonArray();
        double principal = 0, total = 0, balance = 0, tds = 0;
        for (JsonObject acct : accounts) {
            boolean liable = "Y".equals(text(acct, "tdsLiable"));
            for (JsonElement e : acct.getAsJsonArray("deposits")) {
                JsonObject d = e.getAsJsonObject();
                LocalDate end = paid(d) != null ? paid(d) : maturity(bank, acct, d);
                LocalDate from = from(d).isAfter(first) ? from(d) : first;
                LocalDate to = end.isBefore(last.plusDays(1)) ? end : last.plusDays(1);
                if (!to.isAfter(from)) {
                    continue;
                }
                double amount = interest(d, number(d, "rate"), from, to);
                double tax = liable ? Math.round(amount * TDS_RATE) / 100.0 : 0;
                boolean paidNow = paid(d) != null && !paid(d).isAfter(last);
                JsonObject r = new JsonObject();
                r.addProperty("ACCT_NO", text(acct, "acctNo"));
                r.addProperty("FD_NO", text(d, "fdNo"));
                r.addProperty("FROM_DT", from.format(DATE));
                r.addProperty("TO_DT", to.minusDays(1).format(DATE));
                r.addProperty("PAID_DATE", (paidNow ? paid(d) : to.minusDays(1)).format(DATE));
                r.addProperty("INDICATOR", paidNow ? "P" : "A");
                r.addProperty("INT_RATE", AccountEndpoints.money(number(d, "rate")));
                r.addProperty("PRINCIPAL_AMT", AccountEndpoints.money(number(d, "principal")));
                r.addProperty("BAL_AMT", AccountEndpoints.money(paidNow ? 0 : number(d, "principal")));
                r.addProperty("INT_AMT", AccountEndpoints.money(amount));
                r.addProperty("TDS_RATE", AccountEndpoints.money(liable ? TDS_RATE : 0));
                r.addProperty("TDS_AMT", AccountEndpoints.money(tax));
                rows.add(r);
                principal += number(d, "principal");
                total += Math.round(amount * 100) / 100.0;
                balance += paidNow ? 0 : number(d, "principal");
                tds += tax;
            }
        }
        if (rows.size() == 0) {
            return reply("1", "FD interest certificate not found.");
        }
        JsonObject who = accounts.get(0).getAsJsonObject("depositor");
        JsonObject r = new JsonObject();
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("ACCT_NM", c.name);
        r.addProperty("PAN_NO", c.pan == null ? "" : c.pan);
        r.addProperty("ADD1", text(who, "add1"));
        r.addProperty("ADD2", text(who, "add2"));
        r.addProperty("AREA_NM", text(who, "area"));
        r.addProperty("CITY_NM", text(who, "city"));
        r.addProperty("PIN_CODE", text(who, "pinCode"));
        r.addProperty("STATE_NM", text(who, "state"));
        r.addProperty("COUNTRY_NM", text(who, "country"));
        r.addProperty("CERTI_MSG", "This is to certify that the interest below was paid or provided on the fixed deposits of customer id "
                + c.customerId + " from " + first.format(DATE) + " to " + last.format(DATE) + ".");
        r.addProperty("IND_1", "P - Interest paid");
        r.addProperty("IND_2", "A - Interest accrued (provision)");
        r.addProperty("IND_3", "TDS at " + AccountEndpoints.money(TDS_RATE) + "% of the interest where the account is liable");
        r.addProperty("IND_4", "Interest: principal x rate x days / 365");
        r.addProperty("TOT_PRN_LABEL", "Total Principal / Interest");
        r.addProperty("TOT_PRN_VAL", AccountEndpoints.money(principal));
        r.addProperty("TOT_INT", AccountEndpoints.money(total));
        r.addProperty("TOT_BAL_LABEL", "Total Balance / TDS");
        r.addProperty("TOT_BAL_VAL", AccountEndpoints.money(balance));
        r.addProperty("TOT_TDS", AccountEndpoints.money(tds));
        r.add("FD_INT_DTL", rows);
        JsonObject out = reply("0", "");
        out.add("RESPONSE", r);
        return out;
    }

    // FDRequestAccount: the deposit types (terms in the type's PERIOD, amounts in rupees). STATUS 0.
    static JsonElement types(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bank.fixedDeposits.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("REQ_ACCT_TYPE", text(t, "type"));
            r.addProperty("DESCRIPTION", text(t, "description"));
            r.addProperty("PERIOD", text(t, "period"));
            r.addProperty("MIN_TERM", (int) number(t, "minTerm"));
            r.addProperty("MAX_TERM", (int) number(t, "maxTerm"));
            r.addProperty("MIN_AMT", (int) number(t, "minAmt"));
            r.addProperty("MAX_AMT", (int) number(t, "maxAmt"));
            r.addProperty("FLEXI_DEPOSIT", "N");
            found.add(r);
        }
        return reply("0", "", found.toArray(new JsonObject[0]));
    }

    // Nominee relations / maturity instructions: the seed's list under the app's two keys. STATUS 0.
    static JsonElement codes(Bank bank, JsonObject request, String list, String codeKey, String nameKey) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bank.fixedDeposits.getAsJsonArray(list)) {
            JsonObject r = new JsonObject();
            r.addProperty(codeKey, text(e.getAsJsonObject(), "code"));
            r.addProperty(nameKey, text(e.getAsJsonObject(), "description"));
            found.add(r);
        }
        return reply("0", "", found.toArray(new JsonObject[0]));
    }

    // FDRequestAccount: the rate of REQ_ACCT_TYPE for PERIOD_NO periods, the maturity date of a deposit made today
    // and its amount then. STATUS 0; 1 no such type, or the amount or the term is out of the type's range.
    static JsonElement maturity(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject t = type(bank, str(request, "REQ_ACCT_TYPE"));
        String refused = refused(t, str(request, "DEPOSIT_AMT"), str(request, "PERIOD_NO"));
        if (refused != null) {
            return reply("1", refused);
        }
        double amount = Double.parseDouble(str(request, "DEPOSIT_AMT"));
        int term = Integer.parseInt(str(request, "PERIOD_NO"));
        LocalDate today = LocalDate.now();
        LocalDate due = due(t, today, term);
        double rate = rate(t, term);
        JsonObject r = new JsonObject();
        r.addProperty("INT_RATE", rate);
        r.addProperty("MATURITY_AMT", Math.round((amount + amount * rate * days(today, due) / 36500) * 100) / 100.0);
        r.addProperty("MATURITY_DT", due.format(DATE));
        return reply("0", "", r);
    }

    /** Why a deposit of this amount and term cannot be made in the type, or null. */
    private static String refused(JsonObject t, String amount, String term) {
        if (t == null) {
            return "Select Nature of Deposit.";
        }
        try {
            double a = Double.parseDouble(amount);
            int n = Integer.parseInt(term);
            if (a < number(t, "minAmt") || a > number(t, "maxAmt")) {
                return "The amount must be between " + (int) number(t, "minAmt") + " and " + (int) number(t, "maxAmt") + ".";
            }
            if (n < number(t, "minTerm") || n > number(t, "maxTerm")) {
                return "The period must be between " + (int) number(t, "minTerm") + " and " + (int) number(t, "maxTerm") + " " + text(t, "period") + ".";
            }
            return null;
        } catch (NumberFormatException e) {
            return "Enter the amount and the period.";
        }
    }

    // FDRequestAccount submit: checks the debit account (the customer's, with the amount), the type, amount and
    // term, the credit account and the nominee; sends the OTP (FDTRN). STATUS 0 (REQUEST_CD), 1 refused.
    static JsonElement openRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject debit = AccountEndpoints.account(c, str(request, "DR_ACCT_NO"));
        JsonObject t = type(bank, str(request, "REQ_ACCT_TYPE"));
        String refused = refused(t, str(request, "TRN_AMT"), str(request, "PERIOD_NO"));
        if (refused == null && (debit == null || !text(debit, "acctType").matches("(SB|CA).*")
                || number(debit, "balance") < Double.parseDouble(str(request, "TRN_AMT")))) {
            refused = "Insufficient balance in the debit account.";
        }
        if (refused == null && AccountEndpoints.account(c, str(request, "CR_ACCT_NO")) == null) {
            refused = "Select Credit A/c Number.";
        }
        if (refused == null && !str(request, "NOMINEE_NM").isEmpty() && str(request, "NOMINEE_RELATION_CD").isEmpty()) {
            refused = "Select Nominee Relation.";
        }
        if (refused != null) {
            return reply("1", refused);
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "FDTRN", str(request, "ACTIVITY_CD"));
        bank.depositRequests.put(otp.reqCd, request);
        JsonObject r = new JsonObject();
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // FDOTPActivity: with the right OTP the deposit is opened as asked (rate and maturity as get_mature_dtl gives
    // them today) in the customer's FD account of the type (a new one if none), and the debit account is debited.
    // STATUS 0 (ACTIVITY_CD, REQUEST_CD, USER_ID, REQ_REF_NO: account / FD number), 1 wrong OTP, expired or no such request.
    static JsonElement openVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "REQUEST_CD");
        JsonObject asked = bank.depositRequests.get(reqCd);
        if (asked == null || !str(asked, "DR_ACCT_NO").equals(str(request, "ACCT_NO"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refused = bank.checkOtp(reqCd, c, "FDTRN", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (refused != null) {
            return reply("1", refused);
        }
        bank.depositRequests.remove(reqCd);
        JsonObject debit = AccountEndpoints.account(c, str(asked, "DR_ACCT_NO"));
        double amount = Double.parseDouble(str(asked, "TRN_AMT"));
        if (number(debit, "balance") < amount) {
            return reply("1", "Insufficient balance in the debit account.");
        }
        JsonObject t = type(bank, str(asked, "REQ_ACCT_TYPE"));
        JsonObject acct = null;
        for (JsonObject a : fdAccounts(bank, c)) {
            if (text(a, "type").equals(text(t, "type"))) {
                acct = a;
            }
        }
        if (acct == null) {
            acct = new JsonObject();
            acct.addProperty("customerId", c.customerId);
            acct.addProperty("acctNo", "0012010" + String.format("%08d", Long.parseLong(bank.newCode())));
            acct.addProperty("type", text(t, "type"));
            acct.addProperty("category", "GENERAL");
            acct.addProperty("tdsLiable", "N");
            acct.addProperty("openDaysAgo", 0);
            JsonObject who = fdAccounts(bank, c).isEmpty() ? new JsonObject() : fdAccounts(bank, c).get(0).getAsJsonObject("depositor");
            acct.add("depositor", who);
            acct.add("deposits", new JsonArray());
            bank.fixedDeposits.getAsJsonArray("accounts").add(acct);
        }
        int fdNo = 1;
        for (JsonElement e : acct.getAsJsonArray("deposits")) {
            fdNo = Math.max(fdNo, Integer.parseInt(text(e.getAsJsonObject(), "fdNo")) + 1);
        }
        int term = Integer.parseInt(str(asked, "PERIOD_NO"));
        JsonObject d = new JsonObject();
        d.addProperty("fdNo", String.valueOf(fdNo));
        d.addProperty("principal", amount);
        d.addProperty("rate", rate(t, term));
        d.addProperty("from", LocalDate.now().toString());
        d.addProperty("periodNo", term);
        d.addProperty("crAcctNo", str(asked, "CR_ACCT_NO"));
        d.addProperty("maturityInst", str(asked, "MATURITY_INST"));
        d.addProperty("nominee", str(asked, "NOMINEE_NM"));
        d.addProperty("nomineeDob", str(asked, "NOMINEE_DOB"));
        d.addProperty("nomineeRelation", str(asked, "NOMINEE_RELATION_CD"));
        d.addProperty("guardian", str(asked, "GUARDIAN_NM"));
        acct.getAsJsonArray("deposits").add(d);
        AccountEndpoints.post(debit, -amount, "TRF TO FD " + text(acct, "acctNo") + "/" + fdNo);
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("REQUEST_CD", reqCd);
        r.addProperty("USER_ID", str(request, "USER_ID"));
        r.addProperty("REQ_REF_NO", text(acct, "acctNo") + "/" + fdNo);
        return reply("0", "Fixed deposit opened.", r);
    }

    // FDPaymentActivity: what closing ACCT_NO / FD_NO today pays: the interest to today at the rate less PENALTY
    // before maturity, else to maturity and OVERDUE_RATE since; less TDS where the account is liable. One unit.
    // STATUS 0, 1 no such running deposit of the customer.
    static JsonElement payment(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = fdAccount(bank, c, str(request, "ACCT_NO"));
        JsonObject d = deposit(acct, str(request, "FD_NO"));
        if (d == null || paid(d) != null) {
            return reply("1", "No such running deposit.");
        }
        return reply("0", "", payout(bank, c, acct, d));
    }

    private static JsonObject payout(Bank bank, Bank.Customer c, JsonObject acct, JsonObject d) {
        LocalDate today = LocalDate.now();
        LocalDate from = from(d);
        LocalDate due = maturity(bank, acct, d);
        boolean early = today.isBefore(due);
        double rate = early ? Math.max(0, number(d, "rate") - PENALTY) : number(d, "rate");
        double principal = number(d, "principal");
        double interest = round(interest(d, rate, from, early ? today : due));
        double overdue = early ? 0 : round(principal * OVERDUE_RATE * days(due, today) / 36500);
        LocalDate yearStart = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        LocalDate provided = from.isAfter(yearStart) ? from : yearStart;
        boolean liable = "Y".equals(text(acct, "tdsLiable"));
        double tds = liable ? round((interest + overdue) * TDS_RATE / 100) : 0;
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NO", text(acct, "acctNo"));
        r.addProperty("FD_NO", Long.parseLong(text(d, "fdNo")));
        r.addProperty("CUSTOMER_ID", Long.parseLong(c.customerId));
        r.addProperty("FROM_DATE", from.format(DATE));
        r.addProperty("TO_DATE", (early ? today : due).format(DATE));
        r.addProperty("PAID_DT", provided.minusDays(1).format(DATE));
        r.addProperty("PROV_DT", provided.minusDays(1).format(DATE));
        r.addProperty("PROV_INT_AMT", round(interest(d, number(d, "rate"), from, provided.isBefore(due) ? provided : due)));
        r.addProperty("INT_PAID_DT", today.format(DATE));
        r.addProperty("INT_PAID_AMT", interest);
        r.addProperty("INT_REST", rate);
        r.addProperty("INT_RATE_REST", rate);
        r.addProperty("INT_TDS_REST", 0);
        r.addProperty("AFT_MAT_INT_TYPE", early ? "" : "SIMPLE");
        r.addProperty("AFT_MAT_INT_RATE", early ? "" : AccountEndpoints.money(OVERDUE_RATE));
        r.addProperty("AFT_MAT_INT_AMT", overdue);
        r.addProperty("AFT_MATURE_INT", overdue);
        r.addProperty("BAL_AMT", principal);
        r.addProperty("NO_OF_UNIT", 1);
        r.addProperty("UNIT_AMT", principal);
        r.addProperty("TDS_FLAG", liable ? "Y" : "N");
        r.addProperty("TDS_RATE", liable ? TDS_RATE : 0);
        r.addProperty("TDS_INT_AMT", tds);
        r.addProperty("TDS_DT", liable ? today.format(DATE) : "");
        r.addProperty("TDS_INT_TRF", 0);
        r.addProperty("SUR_TDS_TRF", 0);
        r.addProperty("CM_TDS_AMT", 0);
        r.addProperty("CM_TDS_FROM", "");
        r.addProperty("TOT_TDS_RECO_INT_AMT", 0);
        r.addProperty("TOTAL_AMT", round(principal + interest + overdue - tds));
        r.addProperty("DAYS_ALERT", early
                ? "Closed before maturity (" + due.format(DATE) + "): interest at " + AccountEndpoints.money(rate) + "%, "
                        + AccountEndpoints.money(PENALTY) + "% less than the deposit's rate."
                : "Matured on " + due.format(DATE) + ", " + days(due, today) + " day(s) ago.");
        return r;
    }

    // FDPaymentActivity submit: the deposit (running, the customer's) and the account to credit (CR_ACCT_CD, the
    // customer's); sends the OTP (FDPAY). STATUS 0 with REQUEST_CD beside it, 1 refused.
    static JsonElement closeRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = fdAccount(bank, c, str(request, "ACCT_NO"));
        JsonObject d = deposit(acct, str(request, "FD_NO"));
        if (d == null || paid(d) != null || AccountEndpoints.account(c, str(request, "CR_ACCT_CD")) == null) {
            return reply("1", "Unable to process request.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "FDPAY", str(request, "ACTIVITY_CD"));
        bank.depositRequests.put(otp.reqCd, request);
        JsonObject out = reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".");
        out.addProperty("REQUEST_CD", otp.reqCd);
        return out;
    }

    // FDPaymentOtpActivity: with the right OTP the deposit is closed: what get_fd_pay_dtl gives today is credited
    // to the account, and the deposit leaves the list. STATUS 0 (ACTIVITY_CD, REQUEST_CD, USER_ID), 1 refused.
    static JsonElement closeVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "REQUEST_CD");
        JsonObject asked = bank.depositRequests.get(reqCd);
        if (asked == null || !str(asked, "CR_ACCT_CD").equals(str(request, "ACCT_NO"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refused = bank.checkOtp(reqCd, c, "FDPAY", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (refused != null) {
            return reply("1", refused);
        }
        bank.depositRequests.remove(reqCd);
        JsonObject acct = fdAccount(bank, c, str(asked, "ACCT_NO"));
        JsonObject d = deposit(acct, str(asked, "FD_NO"));
        if (d == null || paid(d) != null) {
            return reply("1", "No such running deposit.");
        }
        double amount = number(payout(bank, c, acct, d), "TOTAL_AMT");
        d.addProperty("paid", LocalDate.now().toString());
        d.addProperty("paidAmount", amount);
        AccountEndpoints.post(AccountEndpoints.account(c, str(asked, "CR_ACCT_CD")), amount,
                "FD " + text(acct, "acctNo") + "/" + text(d, "fdNo") + " CLOSED");
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("REQUEST_CD", reqCd);
        r.addProperty("USER_ID", str(request, "USER_ID"));
        return reply("0", "Fixed deposit closed.", r);
    }

    private static List<JsonObject> fdAccounts(Bank bank, Bank.Customer c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bank.fixedDeposits.getAsJsonArray("accounts")) {
            if (text(e.getAsJsonObject(), "customerId").equals(c.customerId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject fdAccount(Bank bank, Bank.Customer c, String acctNo) {
        for (JsonObject acct : fdAccounts(bank, c)) {
            if (text(acct, "acctNo").equals(acctNo)) {
                return acct;
            }
        }
        return null;
    }

    /** The account's deposit of this number ("2" or, from FDPaymentActivity, "2.0"), or null. */
    private static JsonObject deposit(JsonObject acct, String fdNo) {
        for (int i = 0; acct != null && i < acct.getAsJsonArray("deposits").size(); i++) {
            JsonObject d = acct.getAsJsonArray("deposits").get(i).getAsJsonObject();
            try {
                if (Double.parseDouble(text(d, "fdNo")) == Double.parseDouble(fdNo)) {
                    return d;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static JsonObject type(Bank bank, String type) {
        for (JsonElement e : bank.fixedDeposits.getAsJsonArray("types")) {
            if (text(e.getAsJsonObject(), "type").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The type's rate for a term: the first slab the term is up to. */
    private static double rate(JsonObject t, int term) {
        for (JsonElement e : t.getAsJsonArray("rates")) {
            if (term <= number(e.getAsJsonObject(), "upTo")) {
                return number(e.getAsJsonObject(), "rate");
            }
        }
        return 0;
    }

    private static String instruction(Bank bank, String code) {
        for (JsonElement e : bank.fixedDeposits.getAsJsonArray("maturityInstructions")) {
            if (text(e.getAsJsonObject(), "code").equals(code)) {
                return text(e.getAsJsonObject(), "description");
            }
        }
        return "";
    }

    private static LocalDate from(JsonObject d) {
        return d.has("from") ? LocalDate.parse(text(d, "from")) : LocalDate.now().minusDays((long) number(d, "fromDaysAgo"));
    }

    /** The day the deposit was closed, or null while it runs. */
    private static LocalDate paid(JsonObject d) {
        return d.has("paid") ? LocalDate.parse(text(d, "paid"))
                : d.has("paidDaysAgo") ? LocalDate.now().minusDays((long) number(d, "paidDaysAgo")) : null;
    }

    private static LocalDate maturity(Bank bank, JsonObject acct, JsonObject d) {
        return due(type(bank, text(acct, "type")), from(d), (int) number(d, "periodNo"));
    }

    private static LocalDate due(JsonObject t, LocalDate from, int term) {
        return "DAYS".equals(text(t, "period")) ? from.plusDays(term) : from.plusMonths(term);
    }

    /** Simple interest on the deposit's principal at rate % a year from one day to another. */
    static double interest(JsonObject d, double rate, LocalDate from, LocalDate to) {
        return number(d, "principal") * rate * days(from, to) / 36500;
    }

    private static long days(LocalDate from, LocalDate to) {
        return ChronoUnit.DAYS.between(from, to);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
