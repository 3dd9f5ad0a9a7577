/*
 * Carries a fixed-deposit opening request for Gson to write as JSON under upper-case keys. It
 * covers the debit and credit accounts, the period, amounts and maturity, nominee and guardian
 * details, unit fields and device data. Every field is a String, including amounts, dates and
 * rates, so values go out as quoted text in whatever format the caller passes. Each setter only
 * stores its argument, so order does not matter. Fields never set stay null and a default Gson
 * omits them.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FDReqSubmitReq extends BaseModel{

    @Expose
    @SerializedName("USER_ID")
    private String userId;

    @Expose
    @SerializedName("ACTIVITY_CD")
    private String activityCode;

    /**
     * Assigned only by setChannelMobile, which fixes it to "M"; without that call it stays null.
     */
    @Expose
    @SerializedName("CHANNEL")
    private String channel;

    @Expose
    @SerializedName("DR_ACCT_NO")
    private String drAcctNo;

    @Expose
    @SerializedName("REQ_ACCT_TYPE")
    private String reqAcctType;

    @Expose
    @SerializedName("CUSTOMER_ID")
    private String customerId;

    @Expose
    @SerializedName("CR_ACCT_NO")
    private String crAcctNo;

    @Expose
    @SerializedName("PERIOD")
    private String period;

    @Expose
    @SerializedName("PERIOD_NO")
    private String periodNo;

    @Expose
    @SerializedName("MATURITY_DT")
    private String maturityDate;

    /**
     * The amount is text rather than a number, so the caller controls its formatting and no
     * arithmetic or range check happens here.
     */
    @Expose
    @SerializedName("TRN_AMT")
    private String trnAmount;

    @Expose
    @SerializedName("MATURITY_AMT")
    private String maturityAmount;

    /**
     * Assigned only by setFlexiDepositYes, to "Y"; otherwise it stays null and is left out by
     * default.
     */
    @Expose
    @SerializedName("FLEXI_DEPOSIT")
    private String flexiDeposit;

    @Expose
    @SerializedName("INT_RATE")
    private String intRate;

    @Expose
    @SerializedName("MATURITY_INST")
    private String maturityInst;

    @Expose
    @SerializedName("NOMINEE_NM")
    private String nomineeNm;

    /**
     * Dates such as this are plain strings, and this class imposes no format on them.
     */
    @Expose
    @SerializedName("NOMINEE_DOB")
    private String nomineeDob;

    @Expose
    @SerializedName("NOMINEE_RELATION_CD")
    private String nomineeRelationCode;

    @Expose
    @SerializedName("GUARDIAN_NM")
    private String guardianNm;

    @Expose
    @SerializedName("GUARDIAN_DOB")
    private String guardianDob;

    @Expose
    @SerializedName("GUARDIAN_RELATION_CD")
    private String guardianRelationCode;

    /**
     * Unit amount and unit number are separate strings, set independently through setUnitAmount
     * and setUnitNo.
     */
    @Expose
    @SerializedName("UNIT_AMT")
    private String unitAmount;

    @Expose
    @SerializedName("UNIT_NO")
    private String unitNo;

    @Expose
    @SerializedName("DEVICE_ID")
    private String deviceId;
    @Expose
    @SerializedName("DEVICE_NM")
    private String deviceNm;
    @Expose
    @SerializedName("DEVICE_MAC")
    private String deviceMac;
    @Expose
    @SerializedName("DEVICE_USER_NM")
    private String deviceUserNm;

    public void setUnitNo(String unitNo) {

        this.unitNo = unitNo;
    }

    public void setPeriodNo(String periodNo) {

        this.periodNo = periodNo;
    }

    public void setActivityCode(String activityCode) {

        this.activityCode = activityCode;
    }

    /**
     * Stores the fixed code "M" and takes no argument.
     */
    public void setChannelMobile() {

        this.channel = "M";
    }

    public void setCrAcctNo(String crAcctNo) {

        this.crAcctNo = crAcctNo;
    }
    public void setCustomerId(String customerId) {

        this.customerId = customerId;
    }
    public void setDeviceId(String deviceId) {

        this.deviceId = deviceId;
    }
    public void setDeviceMac(String deviceMac) {

        this.deviceMac = deviceMac;
    }
    public void setDeviceNm(String deviceNm) {

        this.deviceNm = deviceNm;
    }
    public void setDeviceUserNm(String deviceUserNm) {

        this.deviceUserNm = deviceUserNm;
    }
    public void setDrAcctNo(String drAcctNo) {

        this.drAcctNo = drAcctNo;
    }
    public void setGuardianDob(String guardianDob) {

        this.guardianDob = guardianDob;
    }



    public void setGuardianNm(String guardianNm) {

        this.guardianNm = guardianNm;
    }
    public void setGuardianRelationCode(String guardianRelationCode) {

        this.guardianRelationCode = guardianRelationCode;
    }
    public void setIntRate(String intRate) {

        this.intRate = intRate;
    }
    public void setMaturityAmount(String maturityAmount) {

        this.maturityAmount = maturityAmount;
    }
    public void setMaturityDate(String maturityDate) {

        this.maturityDate = maturityDate;
    }
    public void setMaturityInst(String maturityInst) {

        this.maturityInst = maturityInst;
    }

    public void setNomineeDob(String nomineeDob) {

        this.nomineeDob = nomineeDob;
    }
    public void setNomineeNm(String nomineeNm) {

        this.nomineeNm = nomineeNm;
    }
    public void setNomineeRelationCode(String nomineeRelationCode) {

        this.nomineeRelationCode = nomineeRelationCode;
    }
    public void setPeriod(String period) {

        this.period = period;
    }
    public void setReqAcctType(String reqAcctType) {

        this.reqAcctType = reqAcctType;
    }
    public void setTrnAmount(String trnAmount) {

        this.trnAmount = trnAmount;
    }
    public void setUserId(String userId) {

        this.userId = userId;
    }

    /**
     * Stores "Y"; no member can store any other value in this field.
     */
    public void setFlexiDepositYes() {

        this.flexiDeposit = "Y";
    }

    public void setUnitAmount(String unitAmount) {

        this.unitAmount = unitAmount;
    }

}
