/*
 * Request body for creating a scheduled transfer. The constructor sets the user, activity code,
 * source account, transaction type, start date, destination account and IFSC, amount and remarks.
 * Its ten getters return, in order, the same values that ScheduleTransferOTPReqModel's constructor
 * takes first, though several go out under other keys there, such as ACCT_NO here versus
 * FROM_ACCT_NO.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTransactionReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mFromAccNo;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    /**
     * Sent as SCHD_DATE here; ScheduleTransferOTPReqModel sends the same kind of value keyed
     * START_DATE.
     */
    @SerializedName("SCHD_DATE")
    private String mStartDate;

    @SerializedName("TO_ACCT_NO")
    private String mToAccNo;

    @SerializedName("TO_IFSCCODE")
    private String mToIfscCode;

    @SerializedName("AMOUNT")
    private String mAmount;

    /**
     * Sent as REMARKS here but under TRN_NARRAT in ScheduleTransferOTPReqModel; getTrnNarrat
     * returns it.
     */
    @SerializedName("REMARKS")
    private String mTrnNarrat;

    // read by the OTP screen; no screen fills them
    @SerializedName("FROM_ACCT_TYPE")
    private String mFromAccType;

    @SerializedName("TO_ACCT_TYPE")
    private String mToAccType;

    @SerializedName("REQUEST_ID")
    private String mRequestId;

    @SerializedName("INTERVAL")
    private String mInterval;

    @SerializedName("COUNT")
    private String mCount;

    /**
     * Sets nine of the fourteen fields. FROM_ACCT_TYPE, TO_ACCT_TYPE, REQUEST_ID, INTERVAL and
     * COUNT stay null unless Gson fills them, and by default Gson leaves null fields out of the
     * JSON it writes.
     */
    public ScheduleTransactionReqModel(String userId, String activiyCode, String fromAccNo, String trnType, String startDate, String toAccNo, String toIfscCode, String amount, String trnNarrat) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mFromAccNo = fromAccNo;
        this.mTrnType = trnType;
        this.mStartDate = startDate;
        this.mToAccNo = toAccNo;
        this.mToIfscCode = toIfscCode;
        this.mAmount = amount;
        this.mTrnNarrat = trnNarrat;
    }

    public final String getFromAccNo() {
        return mFromAccNo;
    }

    public final String getFromAccType() {
        return mFromAccType;
    }

    public final String getToAccNo() {
        return mToAccNo;
    }

    public final String getToAccType() {
        return mToAccType;
    }

    public final String getRequestId() {
        return mRequestId;
    }

    public final String getAmount() {
        return mAmount;
    }

    public final String getTrnNarrat() {
        return mTrnNarrat;
    }

    public final String getInterval() {
        return mInterval;
    }

    public final String getStartDate() {
        return mStartDate;
    }

    public final String getCount() {
        return mCount;
    }
}
