// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// BeneficiaryEndpoints: the signed-in customer's beneficiaries -
//   mobipro/get_benf          the beneficiaries: TRN_TYPE I (this bank), O (other banks) and S (own accounts)
//   mobipro/benf_nm_verify    the holder's name of an account the bank knows (by account + IFSC, or by MMID +
//                             mobile number for P2P); used by the add-beneficiary screen and the P2P transfer
//   mobipro/add_benf          a new beneficiary, sent an OTP (ADDBENF); benf_verify adds it with the OTP
//   mobipro/mod_benf          a beneficiary's new limit, sent an OTP (MODBENF); mod_benf_verify sets it
//   mobipro/del_benf          deletes a beneficiary
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// The seed's beneficiaries: {name, acctNo, ifsc, type (IFT: this bank, NEFT: other banks), address, contactNo,
// limit}; Bank.knownAccounts: accounts outside the customers' own whose holders the bank can name.
package bankstub;

import static bankstub.AccountEndpoints.BANK_IFSC;
import static bankstub.AccountEndpoints.ifsc;
import static bankstub.AccountEndpoints.savingsOrCurrent;
import static bankstub.Wire.SESSION_EXPIRED;
import static bankstub.Wire.reply;
import static bankstub.Wire.replyList;
import static bankstub.Wire.session;
import static bankstub.Wire.str;
import static bankstub.Wire.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class BeneficiaryEndpoints {
    private BeneficiaryEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/get_benf", request -> beneficiaries(bank, request));
        server.on("mobipro/benf_nm_verify", request -> nameVerify(bank, request));
        server.on("mobipro/add_benf", request -> add(bank, request));
        server.on("mobipro/benf_verify", request -> addVerify(bank, request));
        server.on("mobipro/mod_benf", request -> modify(bank, request));
        server.on("mobipro/mod_benf_verify", request -> modifyVerify(bank, request));
        server.on("mobipro/del_benf", request -> delete(bank, request));
    }

    // BeneficiariesActivity, the transfer screens: STATUS 0 with the rows (the customer's own SB/CA accounts
    // as TRN_TYPE S), 1 none. IFT, NEFT, RTGS, IMPS, OWN: Y where the transfer of that kind may go to it.
    static JsonElement beneficiaries(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        return replyList(rows(c), "No beneficiaries available.");
    }

    /** The rows of get_benf; the transfers check against them too (TransferEndpoints). */
    static List<JsonObject> rows(Bank.Customer c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : c.beneficiaries) {
            String type = trnType(b);
            rows.add(row(type, text(b, "ifsc"), text(b, "acctNo"), text(b, "name"), text(b, "address"),
                    text(b, "contactNo"), text(b, "limit")));
        }
        for (JsonObject acct : c.accounts) {
            if (savingsOrCurrent(acct)) {
                rows.add(row("S", ifsc(acct), text(acct, "acctNo"), c.name, c.address == null ? "" : c.address,
                        c.mobile, ""));
            }
        }
        return rows;
    }

    private static JsonObject row(String type, String ifsc, String acctNo, String name, String address,
                                  String contact, String limit) {
        JsonObject r = new JsonObject();
        r.addProperty("TRN_TYPE", type);
        r.addProperty("TO_IFSCCODE", ifsc);
        r.addProperty("TO_ACCT_NO", acctNo);
        r.addProperty("TO_ACCT_NM", name);
        r.addProperty("TO_ADD1", address);
        r.addProperty("TO_CONTACT_NO", contact);
        r.addProperty("LIMIT_AMT", limit);
        r.addProperty("IFT", type.equals("I") ? "Y" : "N");
        for (String kind : new String[] {"NEFT", "RTGS", "IMPS"}) {
            r.addProperty(kind, type.equals("O") ? "Y" : "N");
        }
        r.addProperty("OWN", type.equals("S") ? "Y" : "N");
        return r;
    }

    // AddBeneficiaryActivity (BENF_ACCT_NO, BENF_IFSC for TRN_TYPE O) and PersonToPersonTransferActivity
    // (BENF_MOB_NO + BENF_MMID): STATUS 0 with BENF_NAME, RESP_CD 000 if the bank knows the account, else a
    // RESP_CD of its own and RESP_DESC saying why.
    static JsonElement nameVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String acctNo = str(request, "BENF_ACCT_NO");
        String ifsc = str(request, "BENF_IFSC");
        String mmid = str(request, "BENF_MMID");
        String holder = null;
        String desc = "Invalid beneficiary account.";
        if (acctNo.isEmpty() && !mmid.isEmpty()) {
            desc = "Invalid MMID or mobile number.";
            JsonObject payee = TransferEndpoints.payee(bank, mmid, str(request, "BENF_MOB_NO"));
            holder = payee == null ? null : text(payee, "name");
        } else {
            holder = holder(bank, acctNo, str(request, "TRN_TYPE").equals("O") ? ifsc : null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("BENF_NAME", holder == null ? "" : holder);
        r.addProperty("RESP_CD", holder == null ? "M1" : "000");
        r.addProperty("RESP_DESC", holder == null ? desc : "SUCCESS");
        return reply("0", "", r);
    }

    // AddBeneficiaryActivity: STATUS 0 with REQUEST_CD (an OTP is sent), 1 already a beneficiary, 2 the account
    // is not one of this bank's (TRN_TYPE I) or the IFSC is not 11 characters (O).
    static JsonElement add(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String type = str(request, "TRN_TYPE");
        String acctNo = str(request, "TO_ACCT_NO");
        String ifsc = str(request, "TO_IFSCCODE");
        if (find(c, type, acctNo) != null) {
            return reply("1", "Beneficiary is already added.");
        }
        if (acctNo.isEmpty() || (type.equals("I") ? holder(bank, acctNo, null) == null : ifsc.length() != 11)) {
            return reply("2", "Invalid account number.");
        }
        JsonObject b = new JsonObject();
        b.addProperty("limit", str(request, "LIMIT_AMT"));
        Bank.OtpRequest otp = bank.newOtpRequest(c, "ADDBENF", str(request, "ACTIVITY_CD"));
        bank.pendingBeneficiaries.put(otp.reqCd, b);
        return reply("0", "OTP sent.", otpResponse(c, request, otp));
    }

    // AddBenificiaryVerify: with the OTP the beneficiary is added (the limit given to add_benf).
    // STATUS 0 added, 1 already added, 2 the account is not the one asked for, 3 the OTP is refused (MESSAGE).
    static JsonElement addVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String reqCd = str(request, "REQUEST_CD");
        JsonObject b = bank.pendingBeneficiaries.get(reqCd);
        String refused = bank.checkOtp(reqCd, c, "ADDBENF", str(request, "ACTIVITY_CD"), str(request, "OTP_NO"));
        if (refused != null) {
            return reply("3", refused);
        }
        bank.pendingBeneficiaries.remove(reqCd);
        String type = str(request, "TRN_TYPE");
        String acctNo = str(request, "TO_ACCT_NO");
        if (find(c, type, acctNo) != null) {
            return reply("1", "Beneficiary is already added.");
        }
        if (acctNo.isEmpty()) {
            return reply("2", "Invalid account number.");
        }
        b.addProperty("name", str(request, "TO_ACCT_NM"));
        b.addProperty("acctNo", acctNo);
        b.addProperty("ifsc", type.equals("I") ? bankIfsc(bank, acctNo) : str(request, "TO_IFSCCODE"));
        b.addProperty("type", type.equals("I") ? "IFT" : "NEFT");
        b.addProperty("address", str(request, "TO_ADD1"));
        b.addProperty("contactNo", str(request, "TO_CONTACT_NO"));
        c.beneficiaries.add(b);
        return reply("0", "Beneficiary is added successfully.");
    }

    // ModifyBeneficiary: STATUS 0 with REQUEST_CD (an OTP is sent), 1 no such beneficiary or the limit is no amount.
    static JsonElement modify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        if (find(c, str(request, "TRN_TYPE"), str(request, "TO_ACCT_NO")) == null
                || !str(request, "LIMIT_AMT").matches("\\d+(\\.\\d{1,2})?")) {
            return reply("1", "Unable to modify the beneficiary.");
        }
        Bank.OtpRequest otp = bank.newOtpRequest(c, "MODBENF", str(request, "ACTIVITY_CD"));
        return reply("0", "OTP sent.", otpResponse(c, request, otp));
    }

    // ModifyBeneficiaryOTP (REQ_TYPE L: the limit): STATUS 0 the new limit is set, 1 the OTP has expired,
    // 2 refused (MESSAGE).
    static JsonElement modifyVerify(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String refused = bank.checkOtp(str(request, "REQUEST_CD"), c, "MODBENF", str(request, "ACTIVITY_CD"),
                str(request, "OTP_NO"));
        if (refused != null) {
            return reply(refused.startsWith("OTP expired") ? "1" : "2", refused);
        }
        JsonObject b = find(c, str(request, "TRN_TYPE"), str(request, "TO_ACCT_NO"));
        if (b == null || !str(request, "REQ_TYPE").equals("L")) {
            return reply("2", "Unable to modify the beneficiary.");
        }
        b.addProperty("limit", str(request, "LIMIT_AMT"));
        return reply("0", "Beneficiary modified.");
    }

    // ModifyBeneficiary "delete": STATUS 0 deleted, 1 no such beneficiary (own accounts cannot be deleted).
    static JsonElement delete(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject b = find(c, str(request, "TRN_TYPE"), str(request, "TO_ACCT_NO"));
        if (b == null) {
            return reply("1", "Unable to delete Beneficiary details.");
        }
        c.beneficiaries.remove(b);
        return reply("0", "Beneficiary deleted.");
    }

    private static JsonObject otpResponse(Bank.Customer c, JsonObject request, Bank.OtpRequest otp) {
        JsonObject r = new JsonObject();
        r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
        r.addProperty("REQUEST_CD", otp.reqCd);
        r.addProperty("USER_ID", c.userId);
        return r;
    }

    /** The beneficiary of this kind (I / O) and account, or null. */
    private static JsonObject find(Bank.Customer c, String type, String acctNo) {
        for (JsonObject b : c.beneficiaries) {
            if (trnType(b).equals(type) && text(b, "acctNo").equals(acctNo)) {
                return b;
            }
        }
        return null;
    }

    private static String trnType(JsonObject b) {
        return text(b, "type").equals("IFT") ? "I" : "O";
    }

    /** The holder's name of a customer's account or a known account (with this IFSC, if one is given), or null. */
    static String holder(Bank bank, String acctNo, String ifsc) {
        Bank.Customer owner = owner(bank, acctNo);
        if (owner != null && (ifsc == null || ifsc.startsWith(BANK_IFSC))) {
            return owner.name;
        }
        for (JsonObject k : bank.knownAccounts) {
            if (text(k, "acctNo").equals(acctNo) && (ifsc == null ? text(k, "ifsc").startsWith(BANK_IFSC)
                    : text(k, "ifsc").equalsIgnoreCase(ifsc))) {
                return text(k, "name");
            }
        }
        return null;
    }

    /** The customer who holds this account, or null. */
    static Bank.Customer owner(Bank bank, String acctNo) {
        for (Bank.Customer c : bank.customers) {
            for (JsonObject acct : c.accounts) {
                if (!acctNo.isEmpty() && text(acct, "acctNo").equals(acctNo)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The IFSC of the branch that holds this account of this bank. */
    private static String bankIfsc(Bank bank, String acctNo) {
        Bank.Customer owner = owner(bank, acctNo);
        for (JsonObject acct : owner == null ? bank.knownAccounts : owner.accounts) {
            if (text(acct, "acctNo").equals(acctNo)) {
                return ifsc(acct);
            }
        }
        return "";
    }
}
