// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// BillPayEndpoints: bill payment through BBPS and its complaints, under bbps/ -
//   get_biller_by_categories        the seed's billers of a SERVICE_TYPE (B bill, R recharge) and TRN_TYPE (category)
//   get_custom_para_by_biller_id    the consumer fields a biller asks for
//   get_bill_detail                 the bill due for the consumer fields (CUSTOM_PARA, "|"-joined), computed from them
//   calc_convenience_fee            the biller's fee on an amount
//   payment_req                     checks the account and amount and sends an OTP (BBPS_REF_CD is the OTP request)
//   payment_req_verify              with the right OTP: debits the account, records the payment, answers the receipt
//   get_transaction_hist            the payments between FROM_DT and TO_DT
//   get_transaction_status          the payments of a transaction ref id (STATUS_BY T) or a mobile number (M)
//   get_transaction_reason, get_service_reason       the complaint reasons of the seed
//   trans_complain_req, service_complain_req         a complaint on a payment / on the agent or a biller
//   get_complain_status, get_complain_hist           a complaint's status / the complaints between FROM_DT and TO_DT
// Every call needs the session of mobipro/login (USER_ID + ACTIVITY_CD) and the customer's CUSTOMER_ID, else STATUS 9.
// Seed billers: billerId, name, serviceType, trnType, mode (BILLER_MODE), adhoc (Y: the customer types the amount,
// N: the bill is fetched first), fee, params [{name, type (NUMERIC/ALPHANUMERIC), mandatory, min, max}].
package bankstub;

import static bankstub.AccountEndpoints.money;
import static bankstub.Wire.APP_DATE;
import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.amount;
import static bankstub.Wire.appDate;
import static bankstub.Wire.number;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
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

final class BillPayEndpoints {
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter PAY_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter STATUS_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
    static final String SUCCESSFUL = "Successful";

    private BillPayEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("bbps/get_biller_by_categories", request -> billers(bank, request));
        server.on("bbps/get_custom_para_by_biller_id", request -> billerParams(bank, request));
        server.on("bbps/get_bill_detail", request -> billDetail(bank, request));
        server.on("bbps/calc_convenience_fee", request -> convenienceFee(bank, request));
        server.on("bbps/payment_req", request -> paymentRequest(bank, request));
        server.on("bbps/payment_req_verify", request -> paymentVerify(bank, request));
        server.on("bbps/get_transaction_hist", request -> transactionHistory(bank, request));
        server.on("bbps/get_transaction_status", request -> transactionStatus(bank, request));
        server.on("bbps/get_transaction_reason", request -> reasons(bank, request, bank.bbpsTransactionReasons));
        server.on("bbps/get_service_reason", request -> reasons(bank, request, bank.bbpsServiceReasons));
        server.on("bbps/trans_complain_req", request -> transactionComplaint(bank, request));
        server.on("bbps/service_complain_req", request -> serviceComplaint(bank, request));
        server.on("bbps/get_complain_status", request -> complaintStatus(bank, request));
        server.on("bbps/get_complain_hist", request -> complaintHistory(bank, request));
    }

    // STATUS 0 with ACCEPT_ADHOC_PAYMENT, BILLER_ID, BILLER_MODE, BILLER_NAME, PAYMENT_AMT_EXACTNESS; 1 (empty list) none.
    static JsonElement billers(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonArray list = new JsonArray();
        for (JsonObject b : bank.billers) {
            if (text(b, "serviceType").equals(str(request, "SERVICE_TYPE")) && text(b, "trnType").equals(str(request, "TRN_TYPE"))) {
                JsonObject r = new JsonObject();
                r.addProperty("ACCEPT_ADHOC_PAYMENT", text(b, "adhoc"));
                r.addProperty("BILLER_ID", text(b, "billerId"));
                r.addProperty("BILLER_MODE", text(b, "mode"));
                r.addProperty("BILLER_NAME", text(b, "name"));
                r.addProperty("PAYMENT_AMT_EXACTNESS", "Y".equals(text(b, "adhoc")) ? "Any" : "Exact");
                list.add(r);
            }
        }
        JsonObject out = reply(list.size() == 0 ? "1" : "0", list.size() == 0 ? "No biller found for this category." : "");
        out.add("RESPONSE", list);
        return out;
    }

    // STATUS 0 with FIELD_TYPE, MANDATORY, MAX_LENGTH, MIN_LENGTH, NAME per field; 1 no such biller.
    static JsonElement billerParams(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject b = biller(bank, str(request, "BILLER_ID"));
        if (b == null) {
            return reply("1", "Biller not found.");
        }
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("params")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("FIELD_TYPE", text(p, "type"));
            f.addProperty("MANDATORY", text(p, "mandatory"));
            f.addProperty("MAX_LENGTH", text(p, "max"));
            f.addProperty("MIN_LENGTH", text(p, "min"));
            f.addProperty("NAME", text(p, "name"));
            fields.add(f);
        }
        return reply("0", "", fields.toArray(new JsonObject[0]));
    }

    // The bill due for the consumer fields: the amount, number and dates follow from the fields' values.
    // STATUS 0 with the bill (TRAN_REF_ID names it for payment_req), 1 a field is missing or not of its kind.
    static JsonElement billDetail(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject b = biller(bank, str(request, "BILLER_ID"));
        if (b == null || !"N".equals(text(b, "adhoc"))) {
            return reply("1", "This biller does not fetch bills.");
        }
        String customPara = str(request, "CUSTOM_PARA");
        String wrong = checkParams(b, customPara);
        if (wrong != null) {
            return reply("1", wrong);
        }
        int seed = Math.floorMod(customPara.hashCode(), 1_000_000);
        LocalDate billDate = LocalDate.now().withDayOfMonth(1);
        JsonObject bill = new JsonObject();
        bill.add("ADDITIONAL_DETAILS", new JsonArray());
        bill.addProperty("BILL_AMOUNT", money(200 + seed % 2800));
        bill.addProperty("BILL_DATE", billDate.format(DATE));
        bill.add("BILL_DETAILS", new JsonArray());
        bill.addProperty("BILL_DUE_DATE", billDate.plusDays(20).format(DATE));
        bill.addProperty("BILL_NUMBER", "BN" + billDate.format(DateTimeFormatter.ofPattern("yyMM")) + String.format("%06d", seed));
        bill.addProperty("BILL_PERIOD", billDate.minusMonths(1).format(PERIOD));
        bill.addProperty("CUSTOMER_NAME", c.name);
        bill.add("CUSTOM_PARAMS_DETAILS", namedValues(b, customPara));
        String ref = "BF" + bank.newCode();
        bill.addProperty("TRANSACTION_ID", ref);
        bill.addProperty("TRAN_REF_ID", ref);
        bank.bbpsBills.put(ref, bill);
        return reply("0", "", bill);
    }

    // STATUS 0 with CONV_FEE (the biller's fee), 1 no such biller or no amount.
    static JsonElement convenienceFee(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject b = biller(bank, str(request, "BILLER_ID"));
        double amount = amount(str(request, "BILL_AMOUNT"));
        if (b == null || amount <= 0) {
            return reply("1", "Unable to calculate the convenience fee.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("CONV_FEE", money(number(b, "fee")));
        return reply("0", "", r);
    }

    // A payment from ACCT_NO to BILLER_ID: a fetched bill (TRAN_REF_ID) is paid in full, else BILL_AMOUNT and the
    // consumer fields (CUSTOM_PARA) are the customer's. STATUS 0 with BBPS_REF_CD and an OTP sent, 1 refused.
    static JsonElement paymentRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        JsonObject b = biller(bank, str(request, "BILLER_ID"));
        if (acct == null || !"Y".equals(str(AccountEndpoints.operativeAccount(bank, c, acct), "BBPS")) || b == null) {
            return reply("1", "Bill payment is not allowed from this account.");
        }
        JsonObject bill = bank.bbpsBills.get(str(request, "TRAN_REF_ID"));
        String customPara = bill == null ? str(request, "CUSTOM_PARA") : joinedValues(bill.getAsJsonArray("CUSTOM_PARAMS_DETAILS"));
        double amount = amount(str(request, "BILL_AMOUNT"));
        String wrong = bill == null && "N".equals(text(b, "adhoc")) ? "Please fetch the bill first."
                : bill != null && amount != amount(text(bill, "BILL_AMOUNT")) ? "The amount must be the bill amount."
                : checkParams(b, customPara);
        if (wrong != null) {
            return reply("1", wrong);
        }
        double fee = number(b, "fee");
        if (amount <= 0 || amount + fee > number(acct, "balance")) {
            return reply("1", amount <= 0 ? "Please enter a valid amount." : "Insufficient balance in the account.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "BBPS", str(request, "ACTIVITY_CD"));
        JsonObject pending = new JsonObject();
        pending.addProperty("acctNo", text(acct, "acctNo"));
        pending.addProperty("billerId", text(b, "billerId"));
        pending.addProperty("amount", amount);
        pending.addProperty("fee", fee);
        pending.addProperty("customPara", customPara);
        pending.addProperty("mobile", str(request, "MOBILE_NO").isEmpty() ? c.mobile : str(request, "MOBILE_NO"));
        pending.addProperty("tranRefId", bill == null ? "" : text(bill, "TRAN_REF_ID"));
        bank.bbpsPending.put(otp.reqCd, pending);
        JsonObject r = new JsonObject();
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACCT_NO", text(acct, "acctNo"));
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("BBPS_REF_CD", otp.reqCd);
        return reply("0", "OTP sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // STATUS 0 with the receipt: the account is debited with amount + fee and the payment recorded;
    // 1 the request expired or is unknown, 2 a wrong OTP.
    static JsonElement paymentVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String ref = str(request, "BBPS_REF_CD");
        JsonObject pending = bank.bbpsPending.get(ref);
        String refused = pending == null ? "Invalid request. Please start again."
                : bank.checkOtp(ref, c, "BBPS", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (refused != null) {
            return reply(refused.startsWith("Invalid OTP") ? "2" : "1", refused);
        }
        bank.bbpsPending.remove(ref);
        JsonObject b = biller(bank, text(pending, "billerId"));
        JsonObject acct = AccountEndpoints.account(c, text(pending, "acctNo"));
        double amount = number(pending, "amount");
        double fee = number(pending, "fee");
        String txnRef = "VM" + String.format("%010d", Long.parseLong(bank.newCode()));
        JsonObject tx = new JsonObject();
        tx.addProperty("daysAgo", 0);
        tx.addProperty("narration", "BBPS/" + text(b, "name") + "/" + txnRef);
        tx.addProperty("amount", -(amount + fee));
        JsonArray transactions = new JsonArray();
        transactions.add(tx);
        if (acct.has("transactions")) {
            transactions.addAll(acct.getAsJsonArray("transactions"));
        }
        acct.add("transactions", transactions);
        acct.addProperty("balance", number(acct, "balance") - amount - fee);

        JsonObject bill = bank.bbpsBills.remove(text(pending, "tranRefId"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject r = new JsonObject();
        r.addProperty("BILL_DATE", bill == null ? now.format(DATE) : text(bill, "BILL_DATE"));
        r.addProperty("BILL_AMOUNT", money(amount));
        r.addProperty("BILLER_NAME", text(b, "name"));
        r.addProperty("BILL_DUE_DATE", bill == null ? "" : text(bill, "BILL_DUE_DATE"));
        r.addProperty("BILL_PAY_DATETIME", now.format(PAY_TIME));
        r.addProperty("BILL_PERIOD", bill == null ? "" : text(bill, "BILL_PERIOD"));
        r.addProperty("TRAN_REF_ID", text(pending, "tranRefId"));
        r.addProperty("CONSUMER_NUMBER", text(pending, "customPara").split("\\|")[0]);
        r.addProperty("CUSTOMER_MOBILE_NO", text(pending, "mobile"));
        r.addProperty("AGENT_ID", bank.bbpsAgentId);
        r.addProperty("CUSTOMER_NAME", c.name);
        r.add("CUSTOM_PARAMS", namedValues(b, text(pending, "customPara")));
        r.addProperty("BILL_NUMBER", bill == null ? "" : text(bill, "BILL_NUMBER"));
        r.addProperty("PAYMENT_CHANNEL", "MOB");
        r.addProperty("TOTAL_BILL_AMOUNT", money(amount + fee));
        r.addProperty("CONV_FEES", money(fee));
        r.addProperty("PAYMENT_MODE", "Internet Banking");
        r.addProperty("BILLER_CATEGORY", text(b, "category"));
        r.addProperty("BILLER_ID", text(b, "billerId"));
        r.addProperty("PAYMENT_STATUS", SUCCESSFUL);
        r.addProperty("TRANSACTION_REF_ID", txnRef);
        r.addProperty("APPROVAL_REF_ID", "AP" + bank.newCode());
        r.addProperty("PAYMENT_REF_ID", ref);

        JsonObject payment = r.deepCopy();
        payment.addProperty("customerId", c.customerId);
        payment.addProperty("acctNo", text(acct, "acctNo"));
        payment.addProperty("payDate", now.toLocalDate().toString());
        payment.addProperty("statusTime", now.format(STATUS_TIME));
        payment.addProperty("rrn", String.valueOf(100000000000L + Long.parseLong(bank.newCode())));
        bank.bbpsPayments.add(payment);
        return reply("0", "Bill paid successfully.", r);
    }

    // The customer's payments made between FROM_DT and TO_DT; STATUS 1 if none.
    static JsonElement transactionHistory(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : payments(bank, c, request)) {
            JsonObject row = new JsonObject();
            row.addProperty("TRANSACTION_REF_ID", text(p, "TRANSACTION_REF_ID"));
            row.addProperty("TRAN_REF_ID", text(p, "TRAN_REF_ID"));
            row.addProperty("AMOUNT", text(p, "BILL_AMOUNT"));
            row.addProperty("RESPONSE_STATUS", text(p, "PAYMENT_STATUS"));
            row.addProperty("BILLER_ID", text(p, "BILLER_ID"));
            row.addProperty("BILLER_NAME", text(p, "BILLER_NAME"));
            row.addProperty("CONV_FEES", text(p, "CONV_FEES"));
            row.addProperty("RRN", text(p, "rrn"));
            row.addProperty("PAYMENT_DATE", text(p, "BILL_PAY_DATETIME"));
            row.addProperty("PAYMENT_MODE", text(p, "PAYMENT_MODE"));
            row.addProperty("BILL_DATE", text(p, "BILL_DATE"));
            rows.add(row);
        }
        return replyList(rows, "No transactions found.");
    }

    // STATUS_BY T: the payment whose TRANSACTION_REF_ID is CUSTOM_PARA; M: the payments for mobile CUSTOM_PARA;
    // both between FROM_DT and TO_DT. STATUS 0 with the customer and TRANSACTION_DETAILS, 1 none.
    static JsonElement transactionStatus(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String key = "T".equals(str(request, "STATUS_BY")) ? "TRANSACTION_REF_ID" : "CUSTOMER_MOBILE_NO";
        JsonArray details = new JsonArray();
        String tranRefId = "";
        for (JsonObject p : payments(bank, c, request)) {
            if (text(p, key).equals(str(request, "CUSTOM_PARA"))) {
                JsonObject d = new JsonObject();
                d.addProperty("TRANSACTION_STATUS", text(p, "PAYMENT_STATUS"));
                d.addProperty("AGENT_ID", text(p, "AGENT_ID"));
                d.addProperty("TRANSACTION_REF_ID", text(p, "TRANSACTION_REF_ID"));
                d.addProperty("BILLER_ID", text(p, "BILLER_ID"));
                d.addProperty("TRANSACTION_DATE", text(p, "statusTime"));
                d.addProperty("AMOUNT", text(p, "TOTAL_BILL_AMOUNT"));
                details.add(d);
                tranRefId = text(p, "TRAN_REF_ID");
            }
        }
        if (details.size() == 0) {
            return reply("1", "No transaction found.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("CUSTOMER_NAME", c.name);
        r.addProperty("TRAN_REF_ID", tranRefId);
        r.addProperty("E_MAIL", c.email == null ? "" : c.email);
        r.add("TRANSACTION_DETAILS", details);
        return reply("0", "", r);
    }

    static JsonElement reasons(Bank bank, JsonObject request, List<JsonObject> reasons) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        return reasons.isEmpty() ? reply("1", "No reasons found.") : reply("0", "", reasons.toArray(new JsonObject[0]));
    }

    // A complaint on one of the customer's payments (TRANSACTION_REF_ID) for a reason of the seed.
    // STATUS 0 with COMPLAIN_ID, COMPLAIN_STATUS, OPEN_COMPLAIN; 1 no such payment or reason.
    static JsonElement transactionComplaint(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject payment = null;
        for (JsonObject p : bank.bbpsPayments) {
            if (text(p, "customerId").equals(c.customerId) && text(p, "TRANSACTION_REF_ID").equals(str(request, "TRANSACTION_REF_ID"))) {
                payment = p;
            }
        }
        JsonObject reason = reason(bank.bbpsTransactionReasons, str(request, "REASON_CD"));
        if (payment == null || reason == null) {
            return reply("1", payment == null ? "No transaction found with this transaction ref id." : "Please select a valid reason.");
        }
        return complaint(bank, c, request, "TRANSACTION", reason, text(payment, "BILLER_ID"), text(payment, "acctNo"), "");
    }

    // A complaint on the agent (PARTI_TYPE A) or a biller (B, BILLER_ID) for a reason of that kind.
    static JsonElement serviceComplaint(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject reason = reason(bank.bbpsServiceReasons, str(request, "REASON_CD"));
        boolean onBiller = "B".equals(str(request, "PARTI_TYPE"));
        if (reason == null || !text(reason, "PARTI_TYPE").equals(str(request, "PARTI_TYPE"))
                || (onBiller && biller(bank, str(request, "BILLER_ID")) == null) || str(request, "DESCRIPTION").trim().isEmpty()) {
            return reply("1", "Please give a valid reason, biller and description.");
        }
        return complaint(bank, c, request, "SERVICE", reason, onBiller ? str(request, "BILLER_ID") : "", "", onBiller ? "BILLER" : "AGENT");
    }

    private static JsonElement complaint(Bank bank, Bank.Customer c, JsonObject request, String type, JsonObject reason,
                                         String billerId, String acctNo, String partiType) {
        JsonObject k = new JsonObject();
        k.addProperty("COMPLAIN_ID", "VMC" + bank.newCode());
        k.addProperty("COMPLAIN_TYPE", type);
        k.addProperty("COMPLAIN_STATUS", "ASSIGNED");
        k.addProperty("AGENT_ID", bank.bbpsAgentId);
        k.addProperty("BILLER_ID", billerId);
        k.addProperty("DESCRIPTION", str(request, "DESCRIPTION"));
        k.addProperty("MOBILE_NO", str(request, "MOBILE_NO"));
        k.addProperty("PARTI_TYPE", partiType);
        k.addProperty("REASON", text(reason, "DESCRIPTION"));
        k.addProperty("TRANSACTION_REF_ID", str(request, "TRANSACTION_REF_ID"));
        k.addProperty("COMPLAIN_DT", LocalDate.now().format(DATE));
        k.addProperty("ACCOUNT_NO", acctNo);
        k.addProperty("customerId", c.customerId);
        bank.bbpsComplaints.add(k);
        JsonObject r = new JsonObject();
        r.addProperty("COMPLAIN_ID", text(k, "COMPLAIN_ID"));
        r.addProperty("COMPLAIN_STATUS", text(k, "COMPLAIN_STATUS"));
        r.addProperty("OPEN_COMPLAIN", "Y");
        return reply("0", "Complaint registered.", r);
    }

    // COMPLAIN_TYPE T (transaction) or S (service) and COMPLAIN_ID; STATUS 0 with COMPLAIN_ID, COMPLAIN_STATUS, 1 none.
    static JsonElement complaintStatus(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        for (JsonObject k : bank.bbpsComplaints) {
            if (text(k, "customerId").equals(c.customerId) && text(k, "COMPLAIN_ID").equals(str(request, "COMPLAIN_ID"))
                    && text(k, "COMPLAIN_TYPE").startsWith(str(request, "COMPLAIN_TYPE"))) {
                JsonObject r = new JsonObject();
                r.addProperty("COMPLAIN_ID", text(k, "COMPLAIN_ID"));
                r.addProperty("COMPLAIN_STATUS", text(k, "COMPLAIN_STATUS"));
                return reply("0", "", r);
            }
        }
        return reply("1", "No complaint found.");
    }

    // The customer's complaints raised between FROM_DT and TO_DT; STATUS 1 if none.
    static JsonElement complaintHistory(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : bank.bbpsComplaints) {
            LocalDate day = LocalDate.parse(text(k, "COMPLAIN_DT"), APP_DATE);
            if (text(k, "customerId").equals(c.customerId) && within(day, from, to)) {
                JsonObject row = k.deepCopy();
                row.remove("customerId");
                rows.add(row);
            }
        }
        return replyList(rows, "No complaints found.");
    }

    /** The signed-in customer of USER_ID + ACTIVITY_CD whose customer id the app sends (CUSTOMER_ID), or null. */
    private static Bank.Customer session(Bank bank, JsonObject request) {
        Bank.Customer c = bank.sessions.get(str(request, "ACTIVITY_CD"));
        return c != null && c == bank.customer(str(request, "USER_ID"))
                && (!request.has("CUSTOMER_ID") || c.customerId.equals(str(request, "CUSTOMER_ID"))) ? c : null;
    }

    private static List<JsonObject> payments(Bank bank, Bank.Customer c, JsonObject request) {
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : bank.bbpsPayments) {
            LocalDate day = LocalDate.parse(text(p, "payDate"));
            if (text(p, "customerId").equals(c.customerId) && within(day, from, to)) {
                found.add(p);
            }
        }
        return found;
    }

    private static JsonObject biller(Bank bank, String billerId) {
        for (JsonObject b : bank.billers) {
            if (text(b, "billerId").equals(billerId)) {
                return b;
            }
        }
        return null;
    }

    private static JsonObject reason(List<JsonObject> reasons, String reasonCd) {
        for (JsonObject r : reasons) {
            if (text(r, "REASON_CD").equals(reasonCd)) {
                return r;
            }
        }
        return null;
    }

    /** Why the "|"-joined consumer fields do not suit the biller's fields, or null if they do. */
    private static String checkParams(JsonObject b, String customPara) {
        String[] values = customPara.split("\\|", -1);
        JsonArray params = b.getAsJsonArray("params");
        for (int i = 0; i < params.size(); i++) {
            JsonObject p = params.get(i).getAsJsonObject();
            String v = i < values.length ? values[i].trim() : "";
            if (v.isEmpty() && "Y".equals(text(p, "mandatory"))) {
                return "Please enter " + text(p, "name") + ".";
            }
            if (!v.isEmpty() && (v.length() < number(p, "min") || v.length() > number(p, "max")
                    || ("NUMERIC".equals(text(p, "type")) && !v.matches("[0-9]+")))) {
                return "Invalid " + text(p, "name") + ".";
            }
        }
        return null;
    }

    /** The consumer fields as [{NAME, VALUE}]. */
    private static JsonArray namedValues(JsonObject b, String customPara) {
        String[] values = customPara.split("\\|", -1);
        JsonArray params = b.getAsJsonArray("params");
        JsonArray list = new JsonArray();
        for (int i = 0; i < params.size() && i < values.length; i++) {
            JsonObject nv = new JsonObject();
            nv.addProperty("NAME", text(params.get(i).getAsJsonObject(), "name"));
            nv.addProperty("VALUE", values[i]);
            list.add(nv);
        }
        return list;
    }

    private static String joinedValues(JsonArray namedValues) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : namedValues) {
            values.add(text(e.getAsJsonObject(), "VALUE"));
        }
        return String.join("|", values);
    }
}
