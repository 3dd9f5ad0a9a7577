// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// AccountEndpoints: the signed-in customer's accounts and statements -
//   mobipro/operative_account        the account list, filtered by SYS_ACCT_TYPE and REQ_TYPE
//   mobipro/joint_dtl                the holders of a joint account
//   mobipro/sh_act_dtl               account details to share (bank, type, holder, address, IFSC)
//   mobipro/view_average_balance     monthly average balances between FROM_DT and TO_DT
//   mobipro/todays_sms_dtls          the SMS alerts of today's transactions
//   mobipro/mini_statement           the last 10 transactions with the account header
//   mobipro/full_statement           the transactions between FROM_DT and TO_DT with the account header
//   mobipro/update_remark            the customer's own narration of a transaction, shown from then on
//   mobipro/statement_to_email       mails the statement of a period to the customer's e-mail address
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
// The seed's accounts are JSON objects: acctNo, acctType (SB01, CA01, TL01, CC01), acctTypeName, branchCd,
// branchName, openDate (yyyy-MM-dd), balance (now), optional jointHolders [{name, type}], interestRate,
// sanctionedAmount, limit (CC), lien, and any wire field by its own name (e.g. "NEFT": "N") to override
// a default. Transactions, newest first: {daysAgo | date (yyyy-MM-dd), narration, amount (+ credit, - debit),
// chequeNo}; the stand-in adds tranCd (the TRAN_CD the app sends back) and remark (the edited narration).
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
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class AccountEndpoints {
    static final String BANK_NAME = "VERAVAL MERCANTILE CO-OP BANK";
    static final String BANK_IFSC = "VMCB0000"; // an account's IFSC is this and its branch code
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter PRINT_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
    static final int MINI_STATEMENT_ROWS = 10;

    private AccountEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/operative_account", request -> operativeAccounts(bank, request));
        server.on("mobipro/joint_dtl", request -> jointDetails(bank, request));
        server.on("mobipro/sh_act_dtl", request -> shareDetails(bank, request));
        server.on("mobipro/view_average_balance", request -> averageBalance(bank, request));
        server.on("mobipro/todays_sms_dtls", request -> todaysSms(bank, request));
        server.on("mobipro/mini_statement", request -> miniStatement(bank, request));
        server.on("mobipro/full_statement", request -> fullStatement(bank, request));
        server.on("mobipro/update_remark", request -> updateRemark(bank, request));
        server.on("mobipro/statement_to_email", request -> statementToEmail(bank, request));
    }

    // Every screen's account picker. SYS_ACCT_TYPE: ALL or the two-letter system types run together
    // (SBCATLCC = SB, CA, TL, CC; SBCA = SB, CA). REQ_TYPE: ALL, JOINT_ACCT (accounts with joint holders),
    // CHQ (cheque book), TL / SB_CA (those types), IMPS, BBPS, ASBA, ATM_CARD, ATM_CARD_ONOFF (the account's
    // flag is Y / its ATM card is active), MANAGE_SERVICE (SB and CA). STATUS 0 with the accounts, 1 none.
    static JsonElement operativeAccounts(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String sysTypes = str(request, "SYS_ACCT_TYPE");
        String reqType = str(request, "REQ_TYPE");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject acct : c.accounts) {
            JsonObject r = operativeAccount(bank, c, acct);
            String type = text(acct, "acctType");
            if (!sysTypes.isEmpty() && !sysTypes.equals("ALL") && !hasType(sysTypes, type)) {
                continue;
            }
            boolean wanted;
            switch (reqType) {
                case "JOINT_ACCT": wanted = acct.has("jointHolders") && acct.getAsJsonArray("jointHolders").size() > 0; break;
                case "CHQ": wanted = "Y".equals(str(r, "CHEQUEBOOK_REQUEST")); break;
                case "TL": wanted = type.startsWith("TL"); break;
                case "SB_CA": case "MANAGE_SERVICE": wanted = type.startsWith("SB") || type.startsWith("CA"); break;
                case "IMPS": case "BBPS": case "ASBA": wanted = "Y".equals(str(r, reqType)); break;
                case "ATM_CARD": case "ATM_CARD_ONOFF": wanted = !"N".equals(str(r, "ATM_STATUS")); break;
                default: wanted = true;
            }
            if (wanted) {
                found.add(r);
            }
        }
        return replyList(found, "No account(s) found.");
    }

    private static boolean hasType(String sysTypes, String type) {
        for (int i = 0; i + 2 <= sysTypes.length(); i += 2) {
            if (type.startsWith(sysTypes.substring(i, i + 2))) {
                return true;
            }
        }
        return false;
    }

    /** One account as OperativeAccountResModel.Response reads it. */
    static JsonObject operativeAccount(Bank bank, Bank.Customer c, JsonObject acct) {
        String type = text(acct, "acctType");
        boolean deposit = type.startsWith("SB") || type.startsWith("CA") || type.startsWith("CC");
        double balance = number(acct, "balance");
        double lien = number(acct, "lien");
        double limit = type.startsWith("CC") ? number(acct, "limit") : 0;
        List<JsonObject> history = history(bank, acct);
        double opening = history.isEmpty() ? balance : closing(acct, history, 0) - number(history.get(0), "amount");
        String y = deposit ? "Y" : "N";
        JsonObject r = new JsonObject();
        r.addProperty("CUSTOMER_ID", c.customerId);
        r.addProperty("ACCT_NO", text(acct, "acctNo"));
        r.addProperty("ACCT_NM", c.name);
        r.addProperty("BRANCH_CD", text(acct, "branchCd"));
        r.addProperty("BRANCH_NM", text(acct, "branchName"));
        r.addProperty("ACCT_TYPE", type);
        r.addProperty("ACCT_TYPE_NM", text(acct, "acctTypeName"));
        r.addProperty("PARENT_TYPE", type);
        r.addProperty("SYS_TYPE_CD", type);
        String acctNo = text(acct, "acctNo");
        r.addProperty("ACCT_CD", acctNo.substring(Math.max(0, acctNo.length() - 6)));
        r.addProperty("OP_DATE", date(text(acct, "openDate")));
        r.addProperty("LEAN_AMOUNT", money(lien));
        r.addProperty("UNCLEAR_BALANCE", money(number(acct, "unclearBalance")));
        r.addProperty("OPENING_BALANCE", money(opening));
        r.addProperty("BALANCE", money(Math.abs(balance)));
        r.addProperty("CR_DR_TYPE", balance < 0 ? "DR" : "CR");
        r.addProperty("LIMIT_AMOUNT", money(type.startsWith("TL") ? number(acct, "sanctionedAmount") : limit));
        r.addProperty("DRAWING_POWER", money(limit));
        r.addProperty("SWEEPIN_BAL", money(number(acct, "sweepInBalance")));
        r.addProperty("CHEQUEBOOK_REQUEST", y);
        for (String service : new String[] {"RTGS", "NEFT", "IFT", "OWN", "IMPS", "BBPS"}) {
            r.addProperty(service, y);
            r.addProperty(service + "_LIMIT", deposit ? "200000.00" : "0.00");
        }
        r.addProperty("MMID", type.startsWith("SB") || type.startsWith("CA") ? "Y" : "N");
        r.addProperty("ATM_STATUS", type.startsWith("SB") ? "A" : "N");
        r.addProperty("ALLOW_CR", "Y");
        r.addProperty("TIME_STMP", LocalDateTime.now().format(PRINT_TIME));
        r.addProperty("WITHDRAWAL_BAL", money(deposit ? Math.max(0, balance + limit - lien) : 0));
        r.addProperty("ASBA", type.startsWith("SB") ? "Y" : "N");
        for (String key : r.keySet().toArray(new String[0])) {
            if (acct.has(key)) {
                r.add(key, acct.get(key));
            }
        }
        return r;
    }

    // JointDetailActivity: STATUS 0 with the holders (the customer first), 1 not a joint account.
    static JsonElement jointDetails(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        if (acct == null || !acct.has("jointHolders") || acct.getAsJsonArray("jointHolders").size() == 0) {
            return reply("1", "Joint account's detail not found.");
        }
        List<JsonObject> holders = new ArrayList<>();
        holders.add(holder(acct, c.customerId, "PRIMARY HOLDER", c.name));
        int i = 1;
        for (JsonElement h : acct.getAsJsonArray("jointHolders")) {
            holders.add(holder(acct, c.customerId + "-" + i++, text(h.getAsJsonObject(), "type"),
                    text(h.getAsJsonObject(), "name")));
        }
        return reply("0", "", holders.toArray(new JsonObject[0]));
    }

    private static JsonObject holder(JsonObject acct, String member, String type, String name) {
        JsonObject h = new JsonObject();
        h.addProperty("REF_ACCT_NO", text(acct, "acctNo"));
        h.addProperty("MEM_ACCT_NO", member);
        h.addProperty("JOINT_TYPE", type);
        h.addProperty("PERSON_NAME", name);
        return h;
    }

    // ShareAccountDetails: STATUS 0 with ACCT_NO, BANK_NM, ACCT_TYPE_NM, ACCT_NM, ADDRESS, IFSC_CODE; 1 no such account.
    static JsonElement shareDetails(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        if (acct == null) {
            return reply("1", "No details found.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("ACCT_NO", text(acct, "acctNo"));
        d.addProperty("BANK_NM", BANK_NAME);
        d.addProperty("ACCT_TYPE_NM", text(acct, "acctTypeName"));
        d.addProperty("ACCT_NM", c.name);
        d.addProperty("ADDRESS", c.address == null ? "" : c.address);
        d.addProperty("IFSC_CODE", ifsc(acct));
        return reply("0", "", d);
    }

    // viewaveragebalance: one row per month of FROM_DT..TO_DT (cut to the account's life up to today) with
    // the average of the days' closing balances: MONTH, FROM_DT, TO_DT, AVG_BAL. STATUS 1 if no such month.
    static JsonElement averageBalance(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        if (acct == null || from == null || to == null || to.isBefore(from)) {
            return reply("1", "Average Balance data not found.");
        }
        LocalDate open = LocalDate.parse(text(acct, "openDate"));
        if (from.isBefore(open)) {
            from = open;
        }
        if (to.isAfter(LocalDate.now())) {
            to = LocalDate.now();
        }
        List<JsonObject> history = history(bank, acct);
        List<JsonObject> months = new ArrayList<>();
        for (YearMonth m = YearMonth.from(from); !from.isAfter(to) && !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) {
            LocalDate first = m.atDay(1).isBefore(from) ? from : m.atDay(1);
            LocalDate last = m.atEndOfMonth().isAfter(to) ? to : m.atEndOfMonth();
            double sum = 0;
            int days = 0;
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                sum += balanceAt(acct, history, d);
                days++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("MONTH", m.format(MONTH));
            row.addProperty("FROM_DT", first.format(DATE));
            row.addProperty("TO_DT", last.format(DATE));
            row.addProperty("AVG_BAL", money(sum / days));
            months.add(row);
        }
        return replyList(months, "Average Balance data not found.");
    }

    // TodaysSMSDtls: the alert SMS of each of today's transactions (ACCT_NO, SMS_TXT); STATUS 1 if none.
    static JsonElement todaysSms(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> sms = new ArrayList<>();
        for (JsonObject acct : c.accounts) {
            List<JsonObject> history = history(bank, acct);
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject tx = history.get(i);
                if (!txDate(tx).equals(LocalDate.now())) {
                    continue;
                }
                double amount = number(tx, "amount");
                String acctNo = text(acct, "acctNo");
                JsonObject s = new JsonObject();
                s.addProperty("ACCT_NO", acctNo);
                s.addProperty("SMS_TXT", "Dear Customer, your A/c XX" + acctNo.substring(acctNo.length() - 4) + " is "
                        + (amount < 0 ? "debited" : "credited") + " with INR " + money(Math.abs(amount)) + " on "
                        + LocalDate.now().format(DATE) + " (" + narration(tx) + "). Avl Bal INR "
                        + money(closing(acct, history, i)) + ". -VMCB");
                sms.add(s);
            }
        }
        return replyList(sms, "No SMS alerts for today.");
    }

    // MiniStatementActivity: the last MINI_STATEMENT_ROWS transactions, oldest first, with the header.
    // STATUS 0, 1 no transactions.
    static JsonElement miniStatement(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        if (acct == null) {
            return reply("1", "No transactions found for this account.");
        }
        List<JsonObject> history = history(bank, acct);
        return statement(c, acct, history, Math.max(0, history.size() - MINI_STATEMENT_ROWS), history.size());
    }

    // DetailedStatementActivity: the transactions of FROM_DT..TO_DT, oldest first, with the header and
    // EMAIL_STMT (Y when the customer has an e-mail address). STATUS 0, 1 none in the period,
    // 99 the dates cannot be read or TO_DT is before FROM_DT.
    static JsonElement fullStatement(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        if (from == null || to == null || to.isBefore(from)) {
            return reply("99", "'To Date' can not be before 'From Date'.");
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        if (acct == null) {
            return reply("1", "No transactions found for entered duration.");
        }
        List<JsonObject> history = history(bank, acct);
        int start = 0;
        while (start < history.size() && txDate(history.get(start)).isBefore(from)) {
            start++;
        }
        int end = start;
        while (end < history.size() && !txDate(history.get(end)).isAfter(to)) {
            end++;
        }
        JsonObject out = statement(c, acct, history, start, end);
        out.addProperty("EMAIL_STMT", c.email == null || c.email.isEmpty() ? "N" : "Y");
        return out;
    }

    private static JsonObject statement(Bank.Customer c, JsonObject acct, List<JsonObject> history, int start, int end) {
        if (start >= end) {
            return reply("1", "No transactions found.");
        }
        JsonArray rows = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject tx = history.get(i);
            double amount = number(tx, "amount");
            JsonObject row = new JsonObject();
            row.addProperty("TRAN_CD", text(tx, "tranCd"));
            row.addProperty("TRN_DATE", txDate(tx).format(DATE));
            row.addProperty("VALUE_DT", txDate(tx).format(DATE));
            row.addProperty("CD_DR_TYPE", amount < 0 ? "D" : "C");
            row.addProperty("TRN_AMOUNT", money(Math.abs(amount)));
            row.addProperty("BALANCE", money(closing(acct, history, i)));
            row.addProperty("CHEQUE_NO", text(tx, "chequeNo"));
            row.addProperty("NARRATION", narration(tx));
            rows.add(row);
        }
        JsonArray header = new JsonArray();
        header.add(header(c, acct));
        JsonObject r = new JsonObject();
        r.add("ACCT_HDR", header);
        r.add("ACCT_TRN", rows);
        return reply("0", "", r);
    }

    private static JsonObject header(Bank.Customer c, JsonObject acct) {
        String type = text(acct, "acctType");
        double limit = type.startsWith("CC") ? number(acct, "limit") : number(acct, "sanctionedAmount");
        List<String> joint = new ArrayList<>();
        if (acct.has("jointHolders")) {
            for (JsonElement h : acct.getAsJsonArray("jointHolders")) {
                joint.add(text(h.getAsJsonObject(), "name"));
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("ACCT_NM", c.name);
        h.addProperty("ACCT_NO", text(acct, "acctNo"));
        h.addProperty("BRANCH_CODE", text(acct, "branchCd"));
        h.addProperty("BRANCH_NM", text(acct, "branchName"));
        h.addProperty("CUSTOMER_ID", c.customerId);
        h.addProperty("TYPE_NM", text(acct, "acctTypeName"));
        h.addProperty("OP_DATE", date(text(acct, "openDate")));
        h.addProperty("PRINT_DT", LocalDateTime.now().format(PRINT_TIME));
        h.addProperty("ADDRESS", c.address == null ? "" : c.address);
        h.addProperty("MAIL_ID", c.email == null ? "" : c.email);
        h.addProperty("SYS_PARENT_TYPE", type);
        h.addProperty("JOINT_NM", String.join(", ", joint));
        h.addProperty("BALANCE", money(number(acct, "balance")));
        h.addProperty("INT_RATE", acct.has("interestRate") ? money(number(acct, "interestRate")) : "");
        h.addProperty("LIMIT_AMOUNT", limit == 0 ? "" : money(limit));
        h.addProperty("DRAWING_POWER", type.startsWith("CC") ? money(limit) : "");
        h.addProperty("PAN_NO", c.pan == null ? "" : c.pan);
        h.addProperty("BR_PHONE", "02876-220" + text(acct, "branchCd"));
        h.addProperty("BR_IFSC", ifsc(acct));
        h.addProperty("BR_MICR", "362" + "049" + text(acct, "branchCd"));
        h.addProperty("BR_ADD", "MAIN BAZAR, VERAVAL 362265");
        h.addProperty("BR_MAIL_ID", "branch" + text(acct, "branchCd") + "@vmcbank.example");
        return h;
    }

    // Mini / detailed statement: the customer's narration of TRAN_CD, shown instead of the bank's from now on.
    // STATUS 0 (RESPONSE: ACTIVITY_CD, TRAN_CD), 1 no such transaction or an empty narration.
    static JsonElement updateRemark(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        String tranCd = str(request, "TRAN_CD");
        String narration = str(request, "NARRATION").trim();
        for (JsonObject acct : c.accounts) {
            for (JsonObject tx : history(bank, acct)) {
                if (!tranCd.isEmpty() && tranCd.equals(text(tx, "tranCd")) && !narration.isEmpty()) {
                    tx.addProperty("remark", narration);
                    JsonObject r = new JsonObject();
                    r.addProperty("ACTIVITY_CD", str(request, "ACTIVITY_CD"));
                    r.addProperty("TRAN_CD", tranCd);
                    return reply("0", "Narration updated.", r);
                }
            }
        }
        return reply("1", "Unable to update narration.");
    }

    // DetailedStatementActivity "send as mail": STATUS 0 (MAIL_ID: where it goes), 1 no e-mail address or
    // no such account, 99 the dates cannot be read or TO_DT is before FROM_DT. The mails sent are kept in
    // Bank.mailedStatements ("<mail id> <account> <from> <to>").
    static JsonElement statementToEmail(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        if (from == null || to == null || to.isBefore(from)) {
            return reply("99", "'To Date' can not be before 'From Date'.");
        }
        JsonObject acct = account(c, str(request, "ACCT_NO"));
        if (acct == null || c.email == null || c.email.isEmpty()) {
            return reply("1", "Unable to process email now.");
        }
        bank.mailedStatements.add(c.email + " " + text(acct, "acctNo") + " " + from.format(DATE) + " " + to.format(DATE));
        JsonObject out = reply("0", "The statement will be mailed to " + c.email + ".");
        out.addProperty("MAIL_ID", c.email);
        return out;
    }

    static JsonObject account(Bank.Customer c, String acctNo) {
        for (JsonObject acct : c.accounts) {
            if (text(acct, "acctNo").equals(acctNo)) {
                return acct;
            }
        }
        return null;
    }

    /** The account's transactions, oldest first (the seed lists them newest first); each gets a tranCd. */
    static List<JsonObject> history(Bank bank, JsonObject acct) {
        List<JsonObject> list = new ArrayList<>();
        if (acct.has("transactions")) {
            for (JsonElement e : acct.getAsJsonArray("transactions")) {
                JsonObject tx = e.getAsJsonObject();
                if (!tx.has("tranCd")) {
                    tx.addProperty("tranCd", bank.newCode());
                }
                list.add(tx);
            }
        }
        Collections.reverse(list);
        list.sort(Comparator.comparing(AccountEndpoints::txDate));
        return list;
    }

    /** Adds today's transaction (+ credit, - debit) to the account, newest first as in the seed, and changes its balance. */
    static void post(JsonObject acct, double amount, String narration) {
        JsonObject tx = new JsonObject();
        tx.addProperty("date", LocalDate.now().toString());
        tx.addProperty("narration", narration);
        tx.addProperty("amount", amount);
        JsonArray list = new JsonArray();
        list.add(tx);
        if (acct.has("transactions")) {
            list.addAll(acct.getAsJsonArray("transactions"));
        }
        acct.add("transactions", list);
        acct.addProperty("balance", Math.round((number(acct, "balance") + amount) * 100) / 100.0);
    }

    static LocalDate txDate(JsonObject tx) {
        return tx.has("date") ? LocalDate.parse(text(tx, "date")) : LocalDate.now().minusDays(tx.get("daysAgo").getAsLong());
    }

    /** The balance after history[i]: the account's balance now less what came after. */
    static double closing(JsonObject acct, List<JsonObject> history, int i) {
        double balance = number(acct, "balance");
        for (int j = i + 1; j < history.size(); j++) {
            balance -= number(history.get(j), "amount");
        }
        return balance;
    }

    /** The closing balance of day d. */
    static double balanceAt(JsonObject acct, List<JsonObject> history, LocalDate d) {
        double balance = number(acct, "balance");
        for (JsonObject tx : history) {
            if (txDate(tx).isAfter(d)) {
                balance -= number(tx, "amount");
            }
        }
        return balance;
    }

    private static String narration(JsonObject tx) {
        return tx.has("remark") ? text(tx, "remark") : text(tx, "narration");
    }

    /** A savings or current account (SB, CA): the accounts that pay transfers, taxes and premiums. */
    static boolean savingsOrCurrent(JsonObject acct) {
        String type = text(acct, "acctType");
        return type.startsWith("SB") || type.startsWith("CA");
    }

    /** The account's IFSC: its own, else the bank's for its branch. */
    static String ifsc(JsonObject acct) {
        return acct.has("ifsc") ? text(acct, "ifsc") : BANK_IFSC + text(acct, "branchCd");
    }

    private static String date(String seedDate) {
        return seedDate.isEmpty() ? "" : LocalDate.parse(seedDate).format(DATE);
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
