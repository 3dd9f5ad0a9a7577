// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// InvestmentEndpoints: IPOs through ASBA, PMBY insurance and NACH mandates -
//   mobipro/get_asba_ipo_dtl        REQ_FLAG A: the open issues; V: the issues applied for from ACCT_NO between
//                                   FROM_DT and TO_DT, each with its applications (APPLIED_DTL)
//   mobipro/get_asba_dpid           the demat accounts linked to ACCT_NO
//   mobipro/get_asba_inv_category   the investor categories of an issue
//   mobipro/asba_appl_req           checks a bid and sends an OTP (type ASBAREQ)
//   mobipro/asba_appl_req_verify    with the OTP: records the application and blocks its amount on the account (lien)
//   mobipro/pmby_insur_comp         the PMBY insurers
//   mobipro/pmby_reg                checks an enrolment and sends an OTP (type PMBY)
//   mobipro/pmby_reg_verify         with the OTP: records the enrolment
//   mobipro/nach_mndtl              the NACH mandates on ACCT_NO
//   mobipro/nach_cancle             checks a cancellation and sends an OTP (type MMSCANCEL)
//   mobipro/nach_mndt_CancelVerify  with the OTP: the mandate is cancelled
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// Seed (Bank): ipos {symbol, name, issueType, opensDaysAgo, closesInDays, faceValue, minBidRate, maxBidRate, lotSize,
// minShares, maxShares, noOfShares, categories [{code, cutOff, discountAllow, discount}]}; dematAccounts {acctNo,
// customerId, dpCode, dpId, clientId, enrollmentId, name, pan}; ipoApplications {symbol, acctNo, dpId, clientId,
// enrollmentId, name, pan, category, qty, price, cutOff, refNo, daysAgo | date (yyyy-MM-dd)}; insurers {code, name};
// mandates {umrn, acctNo, corporateId, creditorName, creditorAcctNo, category, type, trnType, amount, amountType,
// frequency, firstDaysAgo, finalInDays, createdDaysAgo, trnSeq, status, rejectReason, stopReason, image}.
package bankstub;

import static bankstub.AccountEndpoints.savingsOrCurrent;
import static bankstub.Wire.APP_DATE;
import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.number;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;
import static bankstub.Wire.within;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class InvestmentEndpoints {
    static final String CANCELLED = "Cancelled";

    private InvestmentEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/get_asba_ipo_dtl", request -> ipos(bank, request));
        server.on("mobipro/get_asba_dpid", request -> dematAccounts(bank, request));
        server.on("mobipro/get_asba_inv_category", request -> investorCategories(bank, request));
        server.on("mobipro/asba_appl_req", request -> applyForIpo(bank, request));
        server.on("mobipro/asba_appl_req_verify", request -> confirmIpoApplication(bank, request));
        server.on("mobipro/pmby_insur_comp", request -> insurers(bank, request));
        server.on("mobipro/pmby_reg", request -> enrolInPmby(bank, request));
        server.on("mobipro/pmby_reg_verify", request -> confirmPmbyEnrolment(bank, request));
        server.on("mobipro/nach_mndtl", request -> mandates(bank, request));
        server.on("mobipro/nach_cancle", request -> cancelMandate(bank, request));
        server.on("mobipro/nach_mndt_CancelVerify", request -> confirmMandateCancel(bank, request));
    }

    // ---- ASBA ----

    // ASBAActiveActivity (REQ_FLAG A) and ViewAsbaIpoDtlActivity (V): STATUS 0 with the issues (none: an empty list).
    static JsonElement ipos(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate today = LocalDate.now();
        boolean view = "V".equals(str(request, "REQ_FLAG"));
        LocalDate from = null;
        LocalDate to = null;
        if (view) {
            from = appDate(str(request, "FROM_DT"));
            to = appDate(str(request, "TO_DT"));
            if (AccountEndpoints.account(c, str(request, "ACCT_NO")) == null || from == null || to == null) {
                return reply("1", "Please select a valid account and period.");
            }
        }
        JsonArray found = new JsonArray();
        for (JsonObject ipo : bank.ipos) {
            JsonArray applied = new JsonArray();
            for (JsonObject a : bank.ipoApplications) {
                if (!text(a, "symbol").equals(text(ipo, "symbol")) || !owns(c, text(a, "acctNo"))) {
                    continue;
                }
                LocalDate on = applicationDate(a);
                if (!view || text(a, "acctNo").equals(str(request, "ACCT_NO")) && within(on, from, to)) {
                    applied.add(appliedDetail(a));
                }
            }
            boolean open = !today.isBefore(opens(ipo)) && !today.isAfter(closes(ipo));
            if (view ? applied.size() > 0 : open) {
                JsonObject r = ipoRow(ipo);
                r.addProperty("APPLIED", applied.size() > 0 ? "Y" : "N");
                if (view) {
                    r.add("APPLIED_DTL", applied);
                }
                found.add(r);
            }
        }
        JsonObject out = reply("0", found.size() == 0 ? "No ASBA IPO details found." : "");
        out.add("RESPONSE", found);
        return out;
    }

    private static JsonObject ipoRow(JsonObject ipo) {
        JsonObject r = new JsonObject();
        r.addProperty("ISSUE_SYMBOL", text(ipo, "symbol"));
        r.addProperty("ISSUE_NAME", text(ipo, "name"));
        r.addProperty("ISSUE_TYPE", text(ipo, "issueType"));
        r.addProperty("START_DT", opens(ipo).format(DATE));
        r.addProperty("END_DT", closes(ipo).format(DATE));
        r.addProperty("FACE_VALUE", text(ipo, "faceValue"));
        r.addProperty("NO_OF_SHARES", text(ipo, "noOfShares"));
        r.addProperty("MIN_BID_RATE", text(ipo, "minBidRate"));
        r.addProperty("MAX_BID_RATE", text(ipo, "maxBidRate"));
        r.addProperty("SHARES_IN_MULTIPLE", text(ipo, "lotSize"));
        r.addProperty("MIN_SHARES", text(ipo, "minShares"));
        r.addProperty("MAX_SHARES", text(ipo, "maxShares"));
        return r;
    }

    private static JsonObject appliedDetail(JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("ACCOUNT_NO", text(a, "acctNo"));
        d.addProperty("APPLICANT_REF_NO", text(a, "refNo"));
        d.addProperty("ACCT_NM", text(a, "name"));
        d.addProperty("BLOCKED_AMT", AccountEndpoints.money(number(a, "qty") * number(a, "price")));
        d.addProperty("BID_QTY", text(a, "qty"));
        d.addProperty("BID_PRICE", AccountEndpoints.money(number(a, "price")));
        d.addProperty("CLIENT_ID", text(a, "clientId"));
        d.addProperty("CUT_OF_FLAG", text(a, "cutOff"));
        d.addProperty("PAN_NO", text(a, "pan"));
        d.addProperty("DP_ID", text(a, "dpId"));
        d.addProperty("TRAN_DT", applicationDate(a).format(DATE));
        d.addProperty("ENROLLMENT_ID", text(a, "enrollmentId"));
        return d;
    }

    // BidScreenOneFragment, on choosing the account: STATUS 0 with its demat accounts, 1 none.
    static JsonElement dematAccounts(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : bank.dematAccounts) {
            if (acct != null && text(d, "acctNo").equals(str(request, "ACCT_NO"))) {
                JsonObject r = new JsonObject();
                r.addProperty("ACCT_NM", text(d, "name"));
                r.addProperty("ACT_HLDR_NM", c.name);
                r.addProperty("PAN_NO", text(d, "pan"));
                r.addProperty("ENROLLMENT_ID", (long) number(d, "enrollmentId"));
                r.addProperty("CUSTOMER_ID", Long.parseLong(c.customerId));
                r.addProperty("BALANCE", number(acct, "balance") - number(acct, "lien"));
                r.addProperty("DP_CODE", text(d, "dpCode"));
                r.addProperty("DP_ID", text(d, "dpId"));
                r.addProperty("CLIENT_ID", text(d, "clientId"));
                found.add(r);
            }
        }
        return replyList(found, "No demat account is linked to this account.");
    }

    // BidScreenOneFragment: STATUS 0 with the investor categories, 1 no such issue.
    static JsonElement investorCategories(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject ipo = ipo(bank, str(request, "ISSUE_SYMBOL"));
        if (ipo == null) {
            return reply("1", "No such issue.");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ipo.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            double discount = number(cat, "discount");
            JsonObject r = new JsonObject();
            r.addProperty("INVESTOR_CD", text(cat, "code"));
            r.addProperty("CUT_OF_FLAG", text(cat, "cutOff"));
            r.addProperty("DISCOUNT_ALLOW", text(cat, "discountAllow"));
            r.addProperty("DISCOUNT_AMOUNT", (int) discount);
            r.addProperty("DISCOUNT_MIN_BID_RATE", (int) (number(ipo, "minBidRate") - discount));
            r.addProperty("DISCOUNT_MAX_BID_RATE", (int) (number(ipo, "maxBidRate") - discount));
            r.addProperty("MIN_BID_QTY", text(ipo, "minShares"));
            r.addProperty("MAX_BID_QTY", text(ipo, "maxShares"));
            found.add(r);
        }
        return reply("0", "", found.toArray(new JsonObject[0]));
    }

    // BidScreenOneFragment: STATUS 0 and REQUEST_CD (an OTP sent), 1 refused with the reason. The bid must be for
    // an open issue, from the customer's ASBA account with its linked demat account, a category of the issue, a
    // price within the band (cut-off: the top of the band, and only where the category allows it), a quantity in
    // lots between the minimum and maximum, BID_AMOUNT = quantity x price, covered by the available
    // balance; one application an issue a PAN.
    static JsonElement applyForIpo(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject ipo = ipo(bank, str(request, "ISSUE_SYMBOL"));
        LocalDate today = LocalDate.now();
        if (ipo == null || today.isBefore(opens(ipo)) || today.isAfter(closes(ipo))) {
            return reply("1", "This issue is not open for applications.");
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        if (acct == null || !"Y".equals(str(AccountEndpoints.operativeAccount(bank, c, acct), "ASBA"))) {
            return reply("1", "This account is not registered for ASBA.");
        }
        JsonObject demat = null;
        for (JsonObject d : bank.dematAccounts) {
            if (text(d, "acctNo").equals(str(request, "ACCT_NO")) && text(d, "dpId").equals(str(request, "DP_ID"))
                    && text(d, "clientId").equals(str(request, "CLIENT_ID"))) {
                demat = d;
            }
        }
        if (demat == null) {
            return reply("1", "The demat account is not linked to this account.");
        }
        JsonObject category = null;
        for (JsonElement e : ipo.getAsJsonArray("categories")) {
            if (text(e.getAsJsonObject(), "code").equals(str(request, "INV_CATEG"))) {
                category = e.getAsJsonObject();
            }
        }
        if (category == null) {
            return reply("1", "Please select an investor category of this issue.");
        }
        boolean cutOff = "Y".equals(str(request, "CUT_OF_FLAG"));
        if (cutOff && !"Y".equals(text(category, "cutOff"))) {
            return reply("1", "Cut-off price is not allowed for this category.");
        }
        int qty;
        double price;
        double amount;
        try {
            qty = Integer.parseInt(str(request, "BID_QTY"));
            price = Double.parseDouble(str(request, "BID_PRICE"));
            amount = Double.parseDouble(str(request, "BID_AMOUNT"));
        } catch (NumberFormatException e) {
            return reply("1", "Please enter the quantity and the price.");
        }
        if (price < number(ipo, "minBidRate") || price > number(ipo, "maxBidRate")
                || cutOff && price != number(ipo, "maxBidRate")) {
            return reply("1", "The bid price must be within the price band.");
        }
        if (qty % (int) number(ipo, "lotSize") != 0 || qty < number(ipo, "minShares") || qty > number(ipo, "maxShares")) {
            return reply("1", "The quantity must be in lots of " + text(ipo, "lotSize") + " between "
                    + text(ipo, "minShares") + " and " + text(ipo, "maxShares") + ".");
        }
        if (Math.abs(amount - qty * price) > 0.005) {
            return reply("1", "The bid amount does not match the quantity and the price.");
        }
        if (amount > number(acct, "balance") - number(acct, "lien")) {
            return reply("1", "Insufficient balance to block the bid amount.");
        }
        for (JsonObject a : bank.ipoApplications) {
            if (text(a, "symbol").equals(text(ipo, "symbol")) && text(a, "pan").equals(text(demat, "pan"))) {
                return reply("1", "An application for this issue has already been made with this PAN.");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("symbol", text(ipo, "symbol"));
        a.addProperty("acctNo", text(acct, "acctNo"));
        a.addProperty("dpId", text(demat, "dpId"));
        a.addProperty("clientId", text(demat, "clientId"));
        a.addProperty("enrollmentId", text(demat, "enrollmentId"));
        a.addProperty("name", text(demat, "name"));
        a.addProperty("pan", text(demat, "pan"));
        a.addProperty("category", text(category, "code"));
        a.addProperty("qty", qty);
        a.addProperty("price", price);
        a.addProperty("cutOff", cutOff ? "Y" : "N");
        a.addProperty("refNo", str(request, "APPL_REF_NO"));
        Bank.OtpRequest otp = bank.newOtpRequest(c, "ASBAREQ", str(request, "ACTIVITY_CD"));
        bank.investmentRequests.put(otp.reqCd, a);
        JsonObject out = reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".");
        out.addProperty("REQUEST_CD", otp.reqCd);
        return out;
    }

    // AsbaOTPActivity: STATUS 0 applied (the amount is blocked on the account), 1 refused (OTP, balance).
    static JsonElement confirmIpoApplication(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject a = bank.investmentRequests.get(str(request, "REQUEST_CD"));
        if (a == null || !text(a, "acctNo").equals(str(request, "ACCT_NO"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "ASBAREQ", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        bank.investmentRequests.remove(str(request, "REQUEST_CD"));
        JsonObject acct = AccountEndpoints.account(c, text(a, "acctNo"));
        double amount = number(a, "qty") * number(a, "price");
        if (amount > number(acct, "balance") - number(acct, "lien")) {
            return reply("1", "Insufficient balance to block the bid amount.");
        }
        acct.addProperty("lien", number(acct, "lien") + amount);
        if (text(a, "refNo").isEmpty()) {
            a.addProperty("refNo", "ASBA" + str(request, "REQUEST_CD"));
        }
        a.addProperty("date", LocalDate.now().toString());
        bank.ipoApplications.add(a);
        return reply("0", "Your application " + text(a, "refNo") + " has been received; " + AccountEndpoints.money(amount)
                + " is blocked on your account.", confirmation(c, request, text(a, "refNo")));
    }

    // ---- PMBY ----

    // PMBYRequestActivity: STATUS 0 with the insurers.
    static JsonElement insurers(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : bank.insurers) {
            JsonObject r = new JsonObject();
            r.addProperty("INSUR_CD", text(i, "code"));
            r.addProperty("INSUR_NM", text(i, "name"));
            found.add(r);
        }
        return reply("0", "", found.toArray(new JsonObject[0]));
    }

    // PMBYRequestActivity: STATUS 0 an OTP sent (RESPONSE: USER_ID, ACTIVITY_CD, REQUEST_CD), 99 refused: not the
    // customer's savings or current account, no such insurer, no nominee name, a birth date not in the past, or
    // the account is already enrolled with this insurer.
    static JsonElement enrolInPmby(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        if (!c.customerId.equals(str(request, "CUSTOMER_ID")) || acct == null || !savingsOrCurrent(acct)) {
            return reply("99", "Invalid Request.");
        }
        boolean insurer = false;
        for (JsonObject i : bank.insurers) {
            insurer |= text(i, "code").equals(str(request, "PMBY_TRAN_CD"));
        }
        LocalDate birth = appDate(str(request, "NOMINEE_BIRTH_DT"));
        if (!insurer || str(request, "NOMINEE_NM").isBlank() || birth == null || !birth.isBefore(LocalDate.now())) {
            return reply("99", "Invalid Request.");
        }
        for (JsonObject e : bank.pmbyEnrolments) {
            if (text(e, "acctNo").equals(str(request, "ACCT_NO")) && text(e, "insurer").equals(str(request, "PMBY_TRAN_CD"))) {
                return reply("99", "This account is already enrolled with this insurer.");
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("customerId", c.customerId);
        e.addProperty("acctNo", str(request, "ACCT_NO"));
        e.addProperty("insurer", str(request, "PMBY_TRAN_CD"));
        e.addProperty("nominee", str(request, "NOMINEE_NM"));
        e.addProperty("nomineeBirthDate", birth.toString());
        Bank.OtpRequest otp = bank.newOtpRequest(c, "PMBY", str(request, "ACTIVITY_CD"));
        bank.investmentRequests.put(otp.reqCd, e);
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // PMBYOTPActivity: STATUS 0 enrolled, 1 refused (OTP).
    static JsonElement confirmPmbyEnrolment(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject e = bank.investmentRequests.get(str(request, "REQUEST_CD"));
        if (e == null || !text(e, "acctNo").equals(str(request, "ACCT_NO"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "PMBY", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("1", refusal);
        }
        bank.investmentRequests.remove(str(request, "REQUEST_CD"));
        e.addProperty("refNo", "PMBY" + str(request, "REQUEST_CD"));
        e.addProperty("date", LocalDate.now().toString());
        bank.pmbyEnrolments.add(e);
        return reply("0", "Your PMBY enrolment " + text(e, "refNo") + " has been received.",
                confirmation(c, request, text(e, "refNo")));
    }

    // ---- NACH ----

    // NachMandateDetails: STATUS 0 with the account's mandates, 1 none.
    static JsonElement mandates(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = AccountEndpoints.account(c, str(request, "ACCT_NO"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : bank.mandates) {
            if (acct != null && text(m, "acctNo").equals(str(request, "ACCT_NO"))) {
                found.add(mandateRow(c, acct, m));
            }
        }
        return replyList(found, "Mandate Data Not Found");
    }

    private static JsonObject mandateRow(Bank.Customer c, JsonObject acct, JsonObject m) {
        LocalDate today = LocalDate.now();
        JsonObject r = new JsonObject();
        r.addProperty("UMNR_NO", text(m, "umrn"));
        r.addProperty("CORPORATE_REG_ID", text(m, "corporateId"));
        r.addProperty("CREATE_DTTM", today.minusDays((long) number(m, "createdDaysAgo")).format(DATE));
        r.addProperty("TRN_SEQ", text(m, "trnSeq"));
        r.addProperty("MNDT_TYPE", text(m, "type"));
        r.addProperty("MNDT_CATEGORY", text(m, "category"));
        r.addProperty("TRN_TYPE", text(m, "trnType"));
        r.addProperty("AMOUNT", text(m, "amount"));
        r.addProperty("AMOUNT_TYPE", text(m, "amountType"));
        r.addProperty("FRQCY", text(m, "frequency"));
        r.addProperty("FRST_COLLTN_DT", today.minusDays((long) number(m, "firstDaysAgo")).format(DATE));
        r.addProperty("FNL_COLLTN_DT", today.plusDays((long) number(m, "finalInDays")).format(DATE));
        r.addProperty("DR_ACCT_NO", text(m, "acctNo"));
        r.addProperty("DR_NM", c.name);
        r.addProperty("DR_MOBNO", c.mobile);
        r.addProperty("DR_SCHEME", text(acct, "acctTypeName"));
        r.addProperty("ORD_BANK_NM", AccountEndpoints.BANK_NAME);
        r.addProperty("ORD_BANK_IFSC", "VMCB000" + text(acct, "branchCd"));
        r.addProperty("CR_ACCT_NO", text(m, "creditorAcctNo"));
        r.addProperty("CR_NM", text(m, "creditorName"));
        r.addProperty("MNDT_STATUS", text(m, "status"));
        r.addProperty("DEACTIVE_DT", text(m, "deactivated"));
        r.addProperty("REJECT_REASON_CD", text(m, "rejectReason"));
        r.addProperty("STOP_REASON", text(m, "stopReason"));
        try (InputStream in = InvestmentEndpoints.class.getResourceAsStream("/bankstub/" + text(m, "image"))) {
            r.addProperty("IMG", Base64.getEncoder().encodeToString(in.readAllBytes()));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read mandate image " + text(m, "image"), e);
        }
        return r;
    }

    // NachMandateDetails: STATUS 0 an OTP sent (RESPONSE: ACTIVITY_CD, USER_ID, REQUEST_CD), 1 refused: no such
    // mandate on the account, a mandate that is not active (Accept, Amendmend), remarks under 10 characters.
    static JsonElement cancelMandate(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject m = mandate(bank, c, str(request, "ACCT_NO"), str(request, "UMRN_NO"));
        if (m == null) {
            return reply("1", "No such mandate on this account.");
        }
        if (!text(m, "status").equalsIgnoreCase("Accept") && !text(m, "status").equalsIgnoreCase("Amendmend")) {
            return reply("1", "Only an active mandate can be cancelled.");
        }
        if (str(request, "REMARKS").trim().length() < 10) {
            return reply("1", "Remarks should be minimum of 10 characters.");
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("acctNo", str(request, "ACCT_NO"));
        pending.addProperty("umrn", str(request, "UMRN_NO"));
        pending.addProperty("remarks", str(request, "REMARKS").trim());
        Bank.OtpRequest otp = bank.newOtpRequest(c, "MMSCANCEL", str(request, "ACTIVITY_CD"));
        bank.investmentRequests.put(otp.reqCd, pending);
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("USER_ID", c.userId);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // NachMandateCancelOTPActivity: STATUS 0 cancelled, 1 request unknown or OTP expired, 2 wrong OTP (MESSAGE).
    static JsonElement confirmMandateCancel(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject pending = bank.investmentRequests.get(str(request, "REQUEST_CD"));
        if (pending == null || !text(pending, "acctNo").equals(str(request, "ACCT_NO"))
                || !text(pending, "umrn").equals(str(request, "UMRN_NO"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        String refusal = bank.checkOtp(str(request, "REQUEST_CD"), c, "MMSCANCEL", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refusal != null) {
            return reply(refusal.startsWith("Invalid OTP") ? "2" : "1", refusal);
        }
        bank.investmentRequests.remove(str(request, "REQUEST_CD"));
        JsonObject m = mandate(bank, c, text(pending, "acctNo"), text(pending, "umrn"));
        m.addProperty("status", CANCELLED);
        m.addProperty("stopReason", text(pending, "remarks"));
        m.addProperty("deactivated", LocalDate.now().format(DATE));
        return reply("0", "Your mandate " + text(m, "umrn") + " has been cancelled.");
    }

    // ---- shared ----

    private static JsonObject confirmation(Bank.Customer c, JsonObject request, String refNo) {
        JsonObject r = new JsonObject();
        r.addProperty("REQ_REF_NO", refNo);
        r.addProperty("REQUEST_CD", str(request, "REQUEST_CD"));
        r.addProperty("USER_ID", c.userId);
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        return r;
    }

    private static boolean owns(Bank.Customer c, String acctNo) {
        return AccountEndpoints.account(c, acctNo) != null;
    }

    private static JsonObject ipo(Bank bank, String symbol) {
        for (JsonObject ipo : bank.ipos) {
            if (text(ipo, "symbol").equals(symbol)) {
                return ipo;
            }
        }
        return null;
    }

    private static JsonObject mandate(Bank bank, Bank.Customer c, String acctNo, String umrn) {
        for (JsonObject m : bank.mandates) {
            if (owns(c, acctNo) && text(m, "acctNo").equals(acctNo) && text(m, "umrn").equals(umrn)) {
                return m;
            }
        }
        return null;
    }

    private static LocalDate opens(JsonObject ipo) {
        return LocalDate.now().minusDays((long) number(ipo, "opensDaysAgo"));
    }

    private static LocalDate closes(JsonObject ipo) {
        return LocalDate.now().plusDays((long) number(ipo, "closesInDays"));
    }

    private static LocalDate applicationDate(JsonObject a) {
        return a.has("date") ? LocalDate.parse(text(a, "date")) : LocalDate.now().minusDays((long) number(a, "daysAgo"));
    }

    private static LocalDate appDate(String text) {
        try {
            return LocalDate.parse(text, APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
