// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// LoanEndpoints: the signed-in customer's loans -
//   mobipro/get_fod_acct_dtl   loans against fixed deposits (FOD) of CUSTOMER_ID, with the FD's maturity
//   mobipro/loan_schd          the repayment schedule of a term loan (ACCT_NO)
//   mobipro/loan_int_certi     the interest certificate of a term loan for FROM_DT..TO_DT
// A term loan is a TL account of the seed (sanctionedAmount, interestRate, openDate = disbursement) with
// its tenure in months in the seed's loanTenures; the schedule is computed from these as equal monthly
// instalments (EMI) due on the disbursement's day of each month, in whole paise: each instalment's interest
// is the month's interest on the balance, the rest repays principal, and the last one repays what is left.
// A loan against an FD is in the seed's loansAgainstFd: customerId, loanAcctNo, loanBranch, fdAcctNo,
// fdBranch, certiDate (yyyy-MM-dd), periodMonths, fdAmount, fdRate; its maturity is computed with
// interest compounded quarterly.
// Every call needs the session that mobipro/login opened (USER_ID + ACTIVITY_CD), else STATUS 9.
package bankstub;

import static bankstub.AccountEndpoints.money;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LoanEndpoints {
    private LoanEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/get_fod_acct_dtl", request -> fodDetails(bank, request));
        server.on("mobipro/loan_schd", request -> loanSchedule(bank, request));
        server.on("mobipro/loan_int_certi", request -> interestCertificate(bank, request));
    }

    // LoanFODDetailsActivity: STATUS 0 with one row per loan against an FD of the customer, 1 none.
    static JsonElement fodDetails(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fod : bank.loansAgainstFd) {
            if (!fod.get("customerId").getAsString().equals(str(request, "CUSTOMER_ID"))
                    || !fod.get("customerId").getAsString().equals(c.customerId)) {
                continue;
            }
            LocalDate certi = LocalDate.parse(fod.get("certiDate").getAsString());
            int months = fod.get("periodMonths").getAsInt();
            double amount = fod.get("fdAmount").getAsDouble();
            double rate = fod.get("fdRate").getAsDouble();
            JsonObject r = new JsonObject();
            r.addProperty("ACCT_NM", c.name);
            r.addProperty("LOAN_ACCT_NO", fod.get("loanAcctNo").getAsString());
            r.addProperty("LOAN_BR", fod.get("loanBranch").getAsString());
            r.addProperty("FD_ACCT_NO", fod.get("fdAcctNo").getAsString());
            r.addProperty("FD_BRANCH", fod.get("fdBranch").getAsString());
            r.addProperty("CERTI_DT", certi.format(DATE));
            r.addProperty("PERIOD_NO", String.valueOf(months));
            r.addProperty("PERIOD_CD", "MONTHS");
            r.addProperty("INT_RATE", money(rate));
            r.addProperty("TOT_AMT", money(amount));
            r.addProperty("MATURITY_AMT", money(amount * Math.pow(1 + rate / 400, months / 3.0)));
            r.addProperty("MATURITY_DT", certi.plusMonths(months).format(DATE));
            r.addProperty("ASON_DT", LocalDate.now().format(DATE));
            rows.add(r);
        }
        return replyList(rows, "No loan against FD found.");
    }

    // LoanSchedulerActivity: STATUS 0 with the loan (ACCT_NO, ACCT_NM, DISBURS_AMT, DISBURS_DT, INST_NO,
    // INST_TYPE, INST_RS, INT_RATE) and its instalments in DETAIL; 1 not a term loan of the customer.
    static JsonElement loanSchedule(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = termLoan(bank, c, str(request, "ACCT_NO"));
        if (acct == null) {
            return reply("1", "Loan Scheduler account's detail not found.");
        }
        JsonObject r = loanHeader(bank, c, acct);
        JsonArray detail = new JsonArray();
        for (long[] inst : schedule(bank, acct)) {
            JsonObject d = new JsonObject();
            d.addProperty("INST_DT", LocalDate.ofEpochDay(inst[0]).format(DATE));
            d.addProperty("BEGIN_AMT", paise(inst[1]));
            d.addProperty("INST_RS", paise(inst[2] + inst[3]));
            d.addProperty("PRINS_DMND", paise(inst[2]));
            d.addProperty("INT_DMND", paise(inst[3]));
            d.addProperty("END_AMT", paise(inst[1] - inst[2]));
            detail.add(d);
        }
        r.add("DETAIL", detail);
        return reply("0", "", r);
    }

    // LoanInterestCertificateActivity: STATUS 0 with the certificate's lines (CONCERN, DATA1..DATA9): the
    // interest and principal of the instalments due in FROM_DT..TO_DT (up to today); 1 no such loan or no
    // instalment due in the period.
    static JsonElement interestCertificate(Bank bank, JsonObject request) {
        Bank.Customer c = session(bank, request);
        if (c == null) {
            return reply("9", SESSION_EXPIRED);
        }
        JsonObject acct = termLoan(bank, c, str(request, "ACCT_NO"));
        LocalDate from = appDate(str(request, "FROM_DT"));
        LocalDate to = appDate(str(request, "TO_DT"));
        if (acct == null || from == null || to == null) {
            return reply("1", "Loan interest certificate not found.");
        }
        if (to.isAfter(LocalDate.now())) {
            to = LocalDate.now();
        }
        long interest = 0;
        long principal = 0;
        long balance = -1;
        for (long[] inst : schedule(bank, acct)) {
            LocalDate due = LocalDate.ofEpochDay(inst[0]);
            if (within(due, from, to)) {
                principal += inst[2];
                interest += inst[3];
                balance = inst[1] - inst[2];
            }
        }
        if (balance < 0) {
            return reply("1", "No instalment was due in this period.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("CONCERN", "TO WHOM SO EVER IT MAY CONCERN");
        r.addProperty("DATA1", "This is to certify that " + c.name + " holds " + str(acct, "acctTypeName")
                + " account No. " + str(acct, "acctNo") + " with our " + str(acct, "branchName") + ".");
        r.addProperty("DATA2", "Loan amount: Rs. " + money(acct.get("sanctionedAmount").getAsDouble())
                + ", disbursed on " + LocalDate.parse(str(acct, "openDate")).format(DATE) + ".");
        r.addProperty("DATA3", "Rate of interest: " + money(acct.get("interestRate").getAsDouble()) + "% p.a.");
        r.addProperty("DATA4", "Period: " + from.format(DATE) + " to " + to.format(DATE) + ".");
        r.addProperty("DATA5", "Interest for the period: Rs. " + paise(interest));
        r.addProperty("DATA6", "Principal repaid in the period: Rs. " + paise(principal));
        r.addProperty("DATA7", "Principal outstanding on " + to.format(DATE) + ": Rs. " + paise(balance));
        r.addProperty("DATA8", "Date: " + LocalDate.now().format(DATE));
        r.addProperty("DATA9", "For " + AccountEndpoints.BANK_NAME);
        return reply("0", "", r);
    }

    private static JsonObject loanHeader(Bank bank, Bank.Customer c, JsonObject acct) {
        JsonObject r = new JsonObject();
        r.addProperty("ACCT_NO", str(acct, "acctNo"));
        r.addProperty("ACCT_NM", c.name);
        r.addProperty("DISBURS_AMT", money(acct.get("sanctionedAmount").getAsDouble()));
        r.addProperty("DISBURS_DT", LocalDate.parse(str(acct, "openDate")).format(DATE));
        r.addProperty("INST_NO", String.valueOf(bank.loanTenures.get(str(acct, "acctNo"))));
        r.addProperty("INST_TYPE", "MONTHLY");
        r.addProperty("INST_RS", paise(emi(bank, acct)));
        r.addProperty("INT_RATE", money(acct.get("interestRate").getAsDouble()));
        return r;
    }

    /** The instalments: {due date (epoch day), balance before, principal, interest}, amounts in paise. */
    static List<long[]> schedule(Bank bank, JsonObject acct) {
        int months = bank.loanTenures.get(str(acct, "acctNo"));
        double rate = acct.get("interestRate").getAsDouble() / 1200;
        LocalDate start = LocalDate.parse(str(acct, "openDate"));
        long balance = Math.round(acct.get("sanctionedAmount").getAsDouble() * 100);
        long emi = emi(bank, acct);
        List<long[]> list = new ArrayList<>();
        for (int k = 1; k <= months; k++) {
            long interest = Math.round(balance * rate);
            long principal = k == months ? balance : Math.min(balance, emi - interest);
            list.add(new long[] {start.plusMonths(k).toEpochDay(), balance, principal, interest});
            balance -= principal;
        }
        return list;
    }

    /** The equal monthly instalment in paise: P r / (1 - (1 + r)^-n). */
    private static long emi(Bank bank, JsonObject acct) {
        int months = bank.loanTenures.get(str(acct, "acctNo"));
        double rate = acct.get("interestRate").getAsDouble() / 1200;
        return Math.round(acct.get("sanctionedAmount").getAsDouble() * 100 * rate / (1 - Math.pow(1 + rate, -months)));
    }

    /** The customer's term loan of this number that has a tenure in the seed, or null. */
    private static JsonObject termLoan(Bank bank, Bank.Customer c, String acctNo) {
        JsonObject acct = AccountEndpoints.account(c, acctNo);
        return acct != null && str(acct, "acctType").startsWith("TL") && bank.loanTenures.containsKey(acctNo) ? acct : null;
    }

    private static String paise(long amount) {
        return String.format(Locale.ROOT, "%d.%02d", amount / 100, amount % 100);
    }
}
