/*
 * Mutable request body: callers create it empty, call the setters for the fields they need, and
 * Gson writes each field under its annotated key. Every value, including quantities, prices and
 * amounts, is a string, so formatting such as decimal places is up to the caller. Fields left
 * unset stay null and are dropped from the JSON under Gson's default settings.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 */
public class AsbaApplyReq extends BaseModel {
    @SerializedName("PAN_NO")
    @Expose
    private String panNo;

    @SerializedName("ACCT_NM")
    @Expose
    private String acctName;

    /**
     * Sent as ENROLLMENT_NO, whereas ASBAAccRes.Response reads ENROLLMENT_ID.
     */
    @SerializedName("ENROLLMENT_NO")
    @Expose
    private String enrollmentNo;

    @SerializedName("DISCOUNT_ALLOW")
    @Expose
    private String discountAllow;

    @SerializedName("ACTIVITY_CD")
    @Expose
    private String activityCd;


    @SerializedName("DISCOUNT_AMOUNT")
    @Expose
    private String discountAmount;

    @SerializedName("CLIENT_ID")
    @Expose
    private String clientId;

    @SerializedName("MAX_BID_RATE")
    @Expose
    private String MAX_BID_RATE;

    @SerializedName("ACCT_NO")
    @Expose
    private String acctNo;

    @SerializedName("DP_ID")
    @Expose
    private String dpId;


    /**
     * Nothing in this class derives bidDiscAmt from bidAmount and discountAmount; callers must set
     * all three consistently.
     */
    @SerializedName("BID_DISC_AMT")
    @Expose
    private String bidDiscAmt;

    @SerializedName("ISSUE_SYMBOL")
    @Expose
    private String issueSymbol;

    @SerializedName("BID_QTY")
    @Expose
    private String bidQty;


    /**
     * Stored as given; nothing here checks that bidQty is a multiple of it, e.g. 45 with a
     * multiple of 10 is kept unchanged.
     */
    @SerializedName("SHARES_IN_MULTIPLE")
    @Expose
    private String sharesInMultiple;

    @SerializedName("APPL_REF_NO")
    @Expose
    private String applRefNo;

    @SerializedName("INV_CATEG")
    @Expose
    private String invCateg;


    @SerializedName("BID_PRICE")
    @Expose
    private String bidPrice;

    @SerializedName("MAX_BID_QTY")
    @Expose
    private String maxBidQty;

    @SerializedName("USER_ID")
    @Expose
    private String userId;


    @SerializedName("MIN_BID_RATE")
    @Expose
    private String minBidRate;

    @SerializedName("BID_AMOUNT")
    @Expose
    private String bidAmount;

    @SerializedName("DP_CODE")
    @Expose
    private String dpCode;

    @SerializedName("MIN_BID_QTY")
    @Expose
    private String minBidQty;

    /**
     * The annotated key, not the field name, goes into the JSON, so cutOffFlag travels as
     * CUT_OF_FLAG.
     */
    @SerializedName("CUT_OF_FLAG")
    @Expose
    private String cutOffFlag;

    /**
     * Setters return void, so calls cannot be chained; each one overwrites any earlier value, and
     * passing null drops that key from default Gson output.
     */
    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public void setActivityCd(String activityCd) {
        this.activityCd = activityCd;
    }

    public void setApplRefNo(String applRefNo) {
        this.applRefNo = applRefNo;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public void setBidDiscAmt(String bidDiscAmt) {
        this.bidDiscAmt = bidDiscAmt;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidQty(String bidQty) {
        this.bidQty = bidQty;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCutOffFlag(String cutOffFlag) {
        this.cutOffFlag = cutOffFlag;
    }

    public void setDiscountAllow(String discountAllow) {
        this.discountAllow = discountAllow;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public void setInvCateg(String invCateg) {
        this.invCateg = invCateg;
    }

    public void setIssueSymbol(String issueSymbol) {
        this.issueSymbol = issueSymbol;
    }

    /**
     * Minimum and maximum bid quantities are not compared here; e.g. a min of "50" with a max of
     * "10" is stored unchanged.
     */
    public void setMaxBidQty(String maxBidQty) {
        this.maxBidQty = maxBidQty;
    }

    /**
     * The rate range is not checked either, so a maximum below the minimum is stored as given.
     */
    public void setMaxBidRate(String maxBidRate) {
        MAX_BID_RATE = maxBidRate;
    }


    public void setMinBidQty(String minBidQty) {
        this.minBidQty = minBidQty;
    }

    public void setMinBidRate(String minBidRate) {
        this.minBidRate = minBidRate;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public void setSharesInMultiple(String sharesInMultiple) {
        this.sharesInMultiple = sharesInMultiple;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
