// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// TaxEndpoints: direct tax payment (income tax challans) from the customer's account -
//   mobipro/tax_chalan_dtl       the challans with their major heads, minor heads and natures of payment (seed)
//   mobipro/tax_pay_acct_dtl     the tax payer's details of an account (name, address, PAN, mobile, e-mail)
//   mobipro/tax_pay_ass_year     the assessment years a challan's major and minor head can be paid for
//   mobipro/tax_pay_req          a tax payment: checked, kept, and an OTP sent (type TAXPAY)
//   mobipro/tax_pay_req_verify   the OTP: the account is debited and the challan recorded as paid
//   mobipro/tax_pay_view         the challans paid from an account between FROM_DT and TO_DT
//   mobipro/tax_pay_verify       a paid challan: its receipt as a PDF (CHALLAN_FLAG DWN) or its status (VER)
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// The seed's taxChallans are in the wire's own shape; taxPayers holds the city, state and pincode of a
// customer's address. A paid challan is kept in Bank.paidTaxes with the request's wire fields and
// REQUEST_CD, CUSTOMER_ID, TAX_TOTAL (the sum of the amounts), TRAN_DT, TRAN_REF_NO and CIN.
package bankstub;

import static bankstub.AccountEndpoints.money;
import static bankstub.AccountEndpoints.savingsOrCurrent;
import static bankstub.Wire.APP_DATE;
import static bankstub.Wire.DATE;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.appDate;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.within;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class TaxEndpoints {
    private static final DateTimeFormatter CIN_DATE = DateTimeFormatter.ofPattern("ddMMyyyy", Locale.ENGLISH);
    private static final String BSR_CODE = "0181234";
    private static final String[] AMOUNTS = {"TAX_AMT", "SURCHARGE_AMT", "EDUCESS_AMT", "EQL_LEVY_AMT", "INTEREST_AMT",
        "OTHER_FEE_AMT", "PENALTY_AMT", "OTHER_AMT"};

    private TaxEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/tax_chalan_dtl", request -> challans(bank, request));
        server.on("mobipro/tax_pay_acct_dtl", request -> payerDetails(bank, request));
        server.on("mobipro/tax_pay_ass_year", request -> assessmentYears(bank, request));
        server.on("mobipro/tax_pay_req", request -> payRequest(bank, request));
        server.on("mobipro/tax_pay_req_verify", request -> pay(bank, request));
        server.on("mobipro/tax_pay_view", request -> paidTaxes(bank, request));
        server.on("mobipro/tax_pay_verify", request -> paidChallan(bank, request));
    }

    // TaxPaymentCateg: STATUS 0 with the challans, 1 none.
    static JsonElement challans(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        if (bank.taxChallans.isEmpty()) {
            return reply("1", "No details found.");
        }
        return reply("0", "", bank.taxChallans.toArray(new JsonObject[0]));
    }

    // TaxPaymentNew, on choosing the account: STATUS 0 with the holder's details, 1 not the customer's account.
    static JsonElement payerDetails(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        if (payingAccount(c, str(request, "ACCT_NO")) == null) {
            return reply("1", "Account details not found.");
        }
        JsonObject place = bank.taxPayers.getOrDefault(c.customerId, new JsonObject());
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NM", c.name);
        r.addProperty("ADDRESS", c.address == null ? "" : c.address);
        r.addProperty("CITY_NM", str(place, "city"));
        r.addProperty("STATE_NM", str(place, "state"));
        r.addProperty("PINCODE", str(place, "pincode"));
        r.addProperty("PAN_NO", c.pan == null ? "" : c.pan);
        r.addProperty("MOBILE_NO", c.mobile);
        r.addProperty("EMAIL_ID", c.email == null ? "" : c.email);
        return reply("0", "", r);
    }

    // TaxPaymentNew, once tax applicable and type of payment are chosen: STATUS 0 with ASSESSYEAR and its
    // FINYEAR - advance tax (minor head 100) the coming assessment year only, else it and the two before;
    // 1 no such challan or head.
    static JsonElement assessmentYears(Bank bank, JsonObject request) {
        if (session(bank, request) == null) {
            return reply("9", SESSION_EXPIRED);
        }
        if (challan(bank, str(request, "CHALLAN_NO"), str(request, "MAJOR_CODE"), str(request, "MINOR_CODE"), null) == null) {
            return reply("1", "Please select a valid tax applicable and type of payment.");
        }
        LocalDate today = LocalDate.now();
        int finYearStart = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        int years = "100".equals(str(request, "MINOR_CODE")) ? 1 : 3;
        List<JsonObject> list = new ArrayList<>();
        for (int y = finYearStart; y > finYearStart - years; y--) {
            JsonObject r = new JsonObject();
            r.addProperty("ASSESSYEAR", yearPair(y + 1));
            r.addProperty("FINYEAR", yearPair(y));
            list.add(r);
        }
        return reply("0", "", list.toArray(new JsonObject[0]));
    }

    // TaxPaymentconfirm: STATUS 0 with REQUEST_CD (an OTP is sent), 1 refused: not a savings or current
    // account of the customer, an unknown challan, head or nature of payment, no amount, or not enough balance.
    static JsonElement payRequest(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = payingAccount(c, str(request, "ACCT_NO"));
        if (acct == null) {
            return reply("1", "Please select a valid account.");
        }
        if (challan(bank, str(request, "CHALLAN_NO"), str(request, "MAJOR_CODE"), str(request, "MINOR_CODE"),
                str(request, "PAY_NATURE")) == null) {
            return reply("1", "Invalid challan details.");
        }
        double total = total(request);
        if (total <= 0) {
            return reply("1", "Please enter the tax amount.");
        }
        if (total > acct.get("balance").getAsDouble() - (acct.has("lien") ? acct.get("lien").getAsDouble() : 0)) {
            return reply("1", "Insufficient balance in account " + str(acct, "acctNo") + ".");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "TAXPAY", str(request, "ACTIVITY_CD"));
        JsonObject payment = request.deepCopy();
        payment.addProperty("TAX_TOTAL", money(total));
        bank.taxPayRequests.put(otp.reqCd, payment);
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NO", str(acct, "acctNo"));
        r.addProperty("ACTIVITY_CD", otp.activityCd);
        r.addProperty("REQUEST_CD", otp.reqCd);
        return reply("0", "An OTP has been sent to your registered mobile number " + Bank.masked(c.mobile) + ".", r);
    }

    // TaxPayOTPActivity: STATUS 0 paid (the account is debited, the challan recorded), 99 refused: the OTP, or
    // not enough balance any more (the screen reads 1 as an expired request).
    static JsonElement pay(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "REQUEST_CD");
        String refusal = bank.checkOtp(reqCd, c, "TAXPAY", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (refusal != null) {
            return reply("99", refusal);
        }
        JsonObject payment = bank.taxPayRequests.remove(reqCd);
        JsonObject acct = payingAccount(c, str(payment, "ACCT_NO"));
        double total = Double.parseDouble(str(payment, "TAX_TOTAL"));
        if (total > acct.get("balance").getAsDouble() - (acct.has("lien") ? acct.get("lien").getAsDouble() : 0)) {
            return reply("99", "Insufficient balance in account " + str(acct, "acctNo") + ".");
        }
        acct.addProperty("balance", Math.round((acct.get("balance").getAsDouble() - total) * 100) / 100.0);
        JsonArray transactions = new JsonArray();
        JsonObject tx = new JsonObject();
        tx.addProperty("daysAgo", 0);
        tx.addProperty("narration", "TAX PAYMENT ITNS " + str(payment, "CHALLAN_NO") + "/" + str(payment, "PAN_NO"));
        tx.addProperty("amount", -total);
        transactions.add(tx);
        if (acct.has("transactions")) {
            transactions.addAll(acct.getAsJsonArray("transactions"));
        }
        acct.add("transactions", transactions);
        LocalDate today = LocalDate.now();
        payment.addProperty("REQUEST_CD", reqCd);
        payment.addProperty("CUSTOMER_ID", c.customerId);
        payment.addProperty("TRAN_DT", today.format(DATE));
        payment.addProperty("TRAN_REF_NO", bank.newCode());
        payment.addProperty("CIN", BSR_CODE + today.format(CIN_DATE) + String.format("%05d", bank.paidTaxes.size() + 1));
        bank.paidTaxes.add(payment);
        JsonObject r = new JsonObject();
        r.addProperty("COLOR", "G");
        r.addProperty("MESSAGE", "Tax paid. CIN " + str(payment, "CIN") + ".");
        return reply("0", "Your request for Tax Payment is successfully received.", r);
    }

    // TaxPaymentView: STATUS 0 with the challans paid from ACCT_NO between FROM_DT and TO_DT, 1 none.
    static JsonElement paidTaxes(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paid : bank.paidTaxes) {
            LocalDate day = LocalDate.parse(str(paid, "TRAN_DT"), APP_DATE);
            if (within(day, from, to)
                    && c.customerId.equals(str(paid, "CUSTOMER_ID")) && str(request, "ACCT_NO").equals(str(paid, "ACCT_NO"))) {
                JsonObject r = new JsonObject();
                for (String key : new String[] {"REQUEST_CD", "ACCT_NM", "ADDRESS", "PAY_NATURE", "TRAN_REF_NO", "TRAN_DT",
                    "CHALLAN_NO", "MAJOR_CODE", "MINOR_CODE", "PAN_NO", "FINYEAR", "ASSESSYEAR", "TAXMODE", "CITY_NM",
                    "STATE_NM", "PINCODE"}) {
                    r.addProperty(key, str(paid, key));
                }
                r.addProperty("TAX_AMT", str(paid, "TAX_TOTAL"));
                r.addProperty("PROCESS_DT", str(paid, "TRAN_DT"));
                r.addProperty("RESP_REF_NO", str(paid, "CIN"));
                r.addProperty("RESPONSE_MSG", "SUCCESS");
                r.addProperty("DOWN_LOAD", "Y");
                r.addProperty("VERIFY", "Y");
                rows.add(r);
            }
        }
        return replyList(rows, "No tax payment found for this period.");
    }

    // TaxPaymentView's row buttons: STATUS 0 with the challan (RESPONSE is one object): with CHALLAN_FLAG DWN
    // its receipt (FILE_NM, FILE_DATA: the PDF in base64), with VER its status (STATUS_MSG, no file);
    // 1 no such challan paid from ACCT_NO.
    static JsonElement paidChallan(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject paid = null;
        for (JsonObject p : bank.paidTaxes) {
            if (str(p, "REQUEST_CD").equals(str(request, "REQUEST_CD")) && str(p, "ACCT_NO").equals(str(request, "ACCT_NO"))
                    && c.customerId.equals(str(p, "CUSTOMER_ID"))) {
                paid = p;
            }
        }
        if (paid == null) {
            return reply("1", "Challan details not found.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("CHALLAN_NO", str(paid, "CHALLAN_NO"));
        r.addProperty("BANK_REF_ID", str(paid, "TRAN_REF_NO"));
        r.addProperty("TRAN_PROC_DATE", str(paid, "TRAN_DT"));
        r.addProperty("PAN_NO", str(paid, "PAN_NO"));
        r.addProperty("MAJOR_HEAD", str(paid, "MAJOR_CODE"));
        r.addProperty("MINOR_HEAD", str(paid, "MINOR_CODE"));
        r.addProperty("NATURE_PAYMENT", str(paid, "PAY_NATURE"));
        r.addProperty("FIN_YEAR", str(paid, "FINYEAR"));
        r.addProperty("ASSESS_YEAR", str(paid, "ASSESSYEAR"));
        r.addProperty("TOTAL_AMT", str(paid, "TAX_TOTAL"));
        r.addProperty("STATUS_MSG", "Paid. CIN " + str(paid, "CIN"));
        boolean download = "DWN".equals(str(request, "CHALLAN_FLAG"));
        r.addProperty("FILE_NM", download ? "Challan_" + str(paid, "CIN") + ".pdf" : "");
        r.addProperty("FILE_DATA", download ? Base64.getEncoder().encodeToString(receipt(paid)) : "");
        JsonObject out = reply("0", "");
        out.add("RESPONSE", r);
        return out;
    }

    /** The challan's receipt: one line per detail. */
    private static byte[] receipt(JsonObject paid) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Document document = new Document();
        try {
            PdfWriter.getInstance(document, bytes);
            document.open();
            document.add(new Paragraph(AccountEndpoints.BANK_NAME));
            document.add(new Paragraph("Challan No./ITNS " + str(paid, "CHALLAN_NO") + " - Tax Payment Receipt"));
            document.add(new Paragraph("CIN: " + str(paid, "CIN")));
            document.add(new Paragraph("Bank Reference No.: " + str(paid, "TRAN_REF_NO")));
            document.add(new Paragraph("Date of Payment: " + str(paid, "TRAN_DT")));
            document.add(new Paragraph("PAN: " + str(paid, "PAN_NO") + "  Name: " + str(paid, "ACCT_NM")));
            document.add(new Paragraph("Assessment Year: " + str(paid, "ASSESSYEAR")));
            document.add(new Paragraph("Major Head: " + str(paid, "MAJOR_CODE") + "  Minor Head: " + str(paid, "MINOR_CODE")));
            document.add(new Paragraph("Debited Account: " + str(paid, "ACCT_NO")));
            document.add(new Paragraph("Amount: Rs. " + str(paid, "TAX_TOTAL")));
            document.close();
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The challan of this number with this major and minor head (and nature of payment, if given), or null. */
    private static JsonObject challan(Bank bank, String challanNo, String major, String minor, String nature) {
        for (JsonObject ch : bank.taxChallans) {
            if (str(ch, "CHALLAN_NO").equals(challanNo) && has(ch, "MAJOR_HEAD", "MAJOR_CODE", major)
                    && has(ch, "MINOR_HEAD", "MINOR_CODE", minor) && (nature == null || has(ch, "NATUREPAYMENT", "PAY_NATURE", nature))) {
                return ch;
            }
        }
        return null;
    }

    private static boolean has(JsonObject challan, String list, String key, String code) {
        for (JsonElement e : challan.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The customer's savings or current account of this number, or null. */
    private static JsonObject payingAccount(Bank.Customer c, String acctNo) {
        JsonObject acct = AccountEndpoints.account(c, acctNo);
        return acct != null && savingsOrCurrent(acct) ? acct : null;
    }

    private static double total(JsonObject request) {
        double total = 0;
        for (String key : AMOUNTS) {
            try {
                total += str(request, key).isEmpty() ? 0 : Double.parseDouble(str(request, key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    private static String yearPair(int startYear) {
        return startYear + "-" + String.format("%02d", (startYear + 1) % 100);
    }
}
