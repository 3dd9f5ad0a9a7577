// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// Bank: the stand-in's state, kept in memory. It starts from bankstub/seed.json (loaded by Gson
// into this class) and changes as requests arrive: sessions, OTPs, device registrations.
package bankstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Bank {
    static final DateTimeFormatter LOGIN_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
    static final long OTP_VALID_MS = 5 * 60 * 1000;

    public static final class Customer {
        public String userId;
        public String password;
        public String customerId;
        public String name;
        public String mobile;
        public String birthDate;     // yyyy-MM-dd
        public String lastLogin;     // as LOGIN_TIME writes it
        public boolean dualAuth;     // login asks for an OTP
        public String mpin;          // the MPIN token the app sends (set by MPIN registration), null if none
        public String mpinDevice;    // the device (IMEI) the MPIN was set on
        public String pan;           // PAN, checked at sign-up when given
        public String email;         // where statements are mailed (mobipro/statement_to_email), null if none
        public String address;       // communication address (account details, statements)
        public List<String> devices = new ArrayList<>();
        public List<JsonObject> accounts = new ArrayList<>();
        public List<JsonObject> beneficiaries = new ArrayList<>();
    }

    /** A request waiting for an OTP (login, MPIN registration, a cheque request ...). */
    static final class OtpRequest {
        String reqCd;
        String type;
        String activityCd;
        Customer customer;
        String otp;
        long sentAt;
    }

    /** A device registration waiting for the customer's SMS. */
    static final class Registration {
        long regTranCd;
        Customer customer;
        String smsFrom;
        String smsDeviceId;
    }

    static final class LongCode {
        String no;
        String alt;
        String sms;
    }

    /** A link of the bank's that the login screens list under "Other services". */
    static final class OtherService {
        String code;
        String name;
        String page;   // a file under pages/
        String icon;
    }

    static final class Slide {
        String seqNo;
        String image;
    }

    // ATM cards and account limits (CardEndpoints)
    /** An ATM card of an account; status A on, O turned off, B blocked. */
    public static final class AtmCard {
        public String acctNo;
        public String cardId;
        public String cardNo;
        public String switchName;   // the card switch (SWITCH), e.g. SARVATRA
        public String status;
        public String blockRemarks; // the customer's reason, when blocked
        public String pin;          // the green PIN set through MobiPro, null if none
    }

    /** One channel's transaction limit of an account; status Y active, N inactive, D disabled by the bank. */
    public static final class AccountLimit {
        public String acctNo;
        public String trnType;
        public String description;
        public long maxLimit;
        public long userLimit;
        public String status;
    }

    // from the seed
    public List<Customer> customers = new ArrayList<>();
    String minAppVersion;
    LongCode longCode;
    List<OtherService> otherServices = new ArrayList<>();
    List<JsonObject> branches = new ArrayList<>();   // as mobipro/our_branches answers them
    List<Slide> offerSlides = new ArrayList<>();
    Map<String, String> screenMessages = new HashMap<>();
    // ATM cards and account limits (CardEndpoints)
    public List<AtmCard> atmCards = new ArrayList<>();
    public List<AccountLimit> accountLimits = new ArrayList<>();

    // bill payment (BBPS, BillPayEndpoints): the bank's BBPS agent, the billers and the complaint reasons from the
    // seed; fetched bills, payments waiting for their OTP, payments made and complaints while running
    String bbpsAgentId;
    List<JsonObject> billers = new ArrayList<>();
    List<JsonObject> bbpsTransactionReasons = new ArrayList<>();
    List<JsonObject> bbpsServiceReasons = new ArrayList<>();
    final transient Map<String, JsonObject> bbpsBills = new HashMap<>();        // TRAN_REF_ID -> fetched bill
    final transient Map<String, JsonObject> bbpsPending = new HashMap<>();      // BBPS_REF_CD -> payment waiting for its OTP
    public final transient List<JsonObject> bbpsPayments = new ArrayList<>();   // receipts (wire keys) + customerId, acctNo, payDate
    public final transient List<JsonObject> bbpsComplaints = new ArrayList<>(); // complaints (wire keys) + customerId

    // beneficiaries (BeneficiaryEndpoints): accounts outside the customers' own whose holders the bank
    // can name (benf_nm_verify): {acctNo, ifsc, name}; the customers' beneficiaries are Customer.beneficiaries
    List<JsonObject> knownAccounts = new ArrayList<>();
    final transient Map<String, JsonObject> pendingBeneficiaries = new HashMap<>(); // REQ_CD -> beneficiary waiting for its OTP

    // scheduled transfers and MMIDs (ScheduleEndpoints)
    public Map<String, String> mmids = new HashMap<>();                          // account number -> its MMID
    public final transient List<JsonObject> scheduledTransfers = new ArrayList<>(); // as view_schedule_trn answers them
    final transient Map<String, JsonObject> pendingSchedules = new HashMap<>();   // REQ_CD -> transfer waiting for its OTP

    // cheques (ChequeEndpoints): the books issued, the leaves a book may have by account type (SB, CA ...)
    List<JsonObject> chequeBooks = new ArrayList<>();
    Map<String, List<String>> chequeLeaves = new HashMap<>();
    // cheques, made while running: cheque-book requests, stops and positive-pay intimations (see ChequeEndpoints)
    public final transient List<JsonObject> chequeBookRequests = new ArrayList<>();
    public final transient List<JsonObject> stoppedCheques = new ArrayList<>();
    public final transient List<JsonObject> chequeIntimations = new ArrayList<>();

    // fixed deposits (DepositEndpoints): deposit types, nominee relations, maturity instructions and the
    // customers' FD accounts with their deposits, as the seed's "fixedDeposits" block has them; changed
    // as deposits are opened and closed
    JsonObject fixedDeposits;

    // fund transfer (TransferEndpoints): other banks' P2P payees by MMID + mobile ({mmid, mobile, acctNo, name,
    // ifsc}; this bank's MMIDs are in mmids) and the transfers made (seed: earlier ones, by daysAgo); the transfers
    // waiting for their OTP, by REQUEST_CD / IMPS_REF_CD
    List<JsonObject> p2pPayees = new ArrayList<>();
    public List<JsonObject> transfers = new ArrayList<>();
    final transient Map<String, JsonObject> pendingTransfers = new HashMap<>();

    // made while running
    final transient Map<String, Customer> sessions = new HashMap<>();          // ACTIVITY_CD -> customer
    final transient Map<String, OtpRequest> otpRequests = new HashMap<>();     // REQ_CD -> request
    final transient Map<Long, Registration> registrations = new HashMap<>();   // REG_TRAN_CD -> registration
    final transient Map<String, String> lastOtp = new HashMap<>();             // customer id -> OTP (a new customer has no user id yet)
    final transient Map<String, JsonObject> depositRequests = new HashMap<>();  // REQ_CD -> deposit opening / closure waiting for its OTP
    public final transient List<String> mailedStatements = new ArrayList<>();  // "<mail id> <account> <from> <to>" (statement_to_email)
    final transient Map<String, JsonObject> cardRequests = new HashMap<>();    // REQUEST_CD -> a card or limit change waiting for its OTP (CardEndpoints)

    // loans and tax payment (LoanEndpoints, TaxEndpoints), from the seed
    List<JsonObject> loansAgainstFd = new ArrayList<>();
    Map<String, Integer> loanTenures = new HashMap<>();          // term loan account -> tenure in months
    List<JsonObject> taxChallans = new ArrayList<>();
    Map<String, JsonObject> taxPayers = new HashMap<>();         // customer id -> {city, state, pincode}
    // made while running
    final transient Map<String, JsonObject> taxPayRequests = new HashMap<>();  // REQUEST_CD -> tax payment waiting for its OTP
    public final transient List<JsonObject> paidTaxes = new ArrayList<>();     // the challans paid (TaxEndpoints.pay)

    // ASBA, PMBY and NACH (InvestmentEndpoints): from the seed, then changed by the requests
    List<JsonObject> ipos = new ArrayList<>();                                   // the issues with their investor categories
    List<JsonObject> dematAccounts = new ArrayList<>();                          // demat accounts linked to bank accounts
    public List<JsonObject> ipoApplications = new ArrayList<>();                 // made before and made while running
    List<JsonObject> insurers = new ArrayList<>();                               // PMBY insurers
    public List<JsonObject> mandates = new ArrayList<>();                        // NACH mandates (status changes on cancel)
    public final transient List<JsonObject> pmbyEnrolments = new ArrayList<>();  // confirmed by OTP
    final transient Map<String, JsonObject> investmentRequests = new HashMap<>(); // REQUEST_CD -> request waiting for its OTP
    private transient long nextCode = 500001;
    private final transient SecureRandom random = new SecureRandom();

    static Bank load() {
        try (Reader in = new InputStreamReader(
                Bank.class.getResourceAsStream("/bankstub/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Bank.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read bankstub/seed.json", e);
        }
    }

    /** The customer with this user id (any case) or customer id; null if none. */
    public synchronized Customer customer(String id) {
        for (Customer c : customers) {
            if ((c.userId != null && c.userId.equalsIgnoreCase(id)) || c.customerId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The last OTP sent to this customer's phone, or null. */
    public synchronized String lastOtp(String userIdOrCustomerId) {
        Customer c = customer(userIdOrCustomerId);
        return c == null ? null : lastOtp.get(c.customerId);
    }

    /**
     * The customer's phone sends the registration SMS (the text RegistrationActivity puts in the
     * SMS app) to the bank's long code. The next device_reg_check poll sees it.
     */
    public synchronized void receiveSms(String fromMobile, String text) {
        String[] words = text.trim().split("\\s+");
        if (words.length != 3) {
            return;
        }
        Registration reg;
        try {
            reg = registrations.get(Long.parseLong(words[1]));
        } catch (NumberFormatException e) {
            return;
        }
        String token = Wire.decrypt(words[2]); // "<random>|<device id>"
        if (reg != null && token != null && token.contains("|")) {
            reg.smsFrom = fromMobile;
            reg.smsDeviceId = token.substring(token.indexOf('|') + 1);
        }
    }

    String newCode() {
        return String.valueOf(nextCode++);
    }

    Registration newRegistration(Customer c) {
        Registration reg = new Registration();
        reg.regTranCd = nextCode++;
        reg.customer = c;
        registrations.put(reg.regTranCd, reg);
        return reg;
    }

    OtpRequest newOtpRequest(Customer c, String type, String activityCd) {
        OtpRequest r = new OtpRequest();
        r.reqCd = newCode();
        r.type = type;
        r.activityCd = activityCd;
        r.customer = c;
        otpRequests.put(r.reqCd, r);
        sendOtp(r);
        return r;
    }

    /** A new random OTP for the request, "sent" to the customer's phone. */
    void sendOtp(OtpRequest r) {
        r.otp = String.format("%06d", random.nextInt(1_000_000));
        r.sentAt = System.currentTimeMillis();
        lastOtp.put(r.customer.customerId, r.otp);
        System.out.println("[bank stand-in] OTP " + r.otp + " sent to " + r.customer.mobile
                + " (" + r.customer.userId + ", " + r.type + ")");
    }

    /** Checks an OTP; on success the request is used up. Returns null if it is right, else the refusal. */
    String checkOtp(String reqCd, Customer c, String type, String activityCd, String otp) {
        OtpRequest r = otpRequests.get(reqCd);
        if (r == null || r.customer != c || !r.type.equals(type) || !r.activityCd.equals(activityCd)) {
            return "Invalid request. Please start again.";
        }
        if (System.currentTimeMillis() - r.sentAt > OTP_VALID_MS) {
            return "OTP expired. Please ask for a new OTP.";
        }
        if (!r.otp.equals(otp)) {
            return "Invalid OTP. Please try again.";
        }
        otpRequests.remove(reqCd);
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(LOGIN_TIME);
    }

    static String masked(String mobile) {
        return "XXXXXX" + mobile.substring(mobile.length() - 4);
    }
}
