/*
 * Request body that confirms a scheduled transfer with an OTP. It carries the source and
 * destination accounts and types, request ID, amount, narration, interval, start date and count,
 * then the request code and OTP. Gson writes every field under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTransferOTPReqModel extends BaseModel {

    @SerializedName("FROM_ACCT_NO")
    private String mFromAccNo;

    @SerializedName("FROM_ACCT_TYPE")
    private String mFromAccType;

    @SerializedName("TO_ACCT_NO")
    private String mToAccNo;

    @SerializedName("TO_ACCT_TYPE")
    private String mToAccType;

    @SerializedName("REQUEST_ID")
    private String mRequestId;

    @SerializedName("AMOUNT")
    private String mAmount;

    @SerializedName("TRN_NARRAT")
    private String mTrnNarrat;

    @SerializedName("INTERVAL")
    private String mInterval;

    @SerializedName("START_DATE")
    private String mStartDate;

    @SerializedName("COUNT")
    private String mCount;

    @SerializedName("REQUEST_CD")
    private String mRequestCd;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * The first ten parameters match the getter order of ScheduleTransactionReqModel, so
     * getFromAccNo through getCount line up with them directly, followed by requestCd and otpNo.
     */
    public ScheduleTransferOTPReqModel(String fromAccNo, String fromAccType, String toAccNo, String toAccType, String requestId, String amount, String trnNarrat, String interval, String startDate, String count, String requestCd, String otpNo) {
        this.mFromAccNo = fromAccNo;
        this.mFromAccType = fromAccType;
        this.mToAccNo = toAccNo;
        this.mToAccType = toAccType;
        this.mRequestId = requestId;
        this.mAmount = amount;
        this.mTrnNarrat = trnNarrat;
        this.mInterval = interval;
        this.mStartDate = startDate;
        this.mCount = count;
        this.mRequestCd = requestCd;
        this.mOtpNo = otpNo;
    }
}
