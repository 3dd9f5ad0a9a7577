/*
 * Gson-mapped reply holding a status string and an array of Response rows. Each row describes an
 * account with up to three PAN and name slots, enrollment and customer numbers, a balance and
 * depository identifiers. Callers read the rows through getResponses and the status as an int.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASBAAccRes extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    /**
     * Integer.parseInt throws NumberFormatException when STATUS is missing or not numeric, e.g.
     * "0" gives 0 but "OK" throws.
     */
    public int getStatusCode() {
        return Integer.parseInt(mStatus);
    }


    /**
     * Returns the array Gson built, not a copy; it is null when the reply had no RESPONSE key.
     */
    public Response[] getResponses() {
        return mResponses;
    }


    public static class Response {

        @Expose
        @SerializedName("PAN_NO")
        private String panNo;

        @Expose
        @SerializedName("PAN_NO1")
        private String panNo1;

        @Expose
        @SerializedName("PAN_NO2")
        private String panNo2;

        /**
         * Numeric fields use boxed types, so an absent JSON key stays null rather than 0; unboxing
         * such a value throws NullPointerException.
         */
        @Expose
        @SerializedName("ENROLLMENT_ID")
        private Integer enrollmentId;

        @Expose
        @SerializedName("ACCT_NM")
        private String accountName;

        @Expose
        @SerializedName("ACCT_NM1")
        private String accountName1;

        @Expose
        @SerializedName("ACCT_NM2")
        private String accountName2;

        @Expose
        @SerializedName("CUSTOMER_ID")
        private Integer customerId;

        @Expose
        @SerializedName("BALANCE")
        private Double balance;


        @Expose
        @SerializedName("CLIENT_ID")
        private String clientId;

        @Expose
        @SerializedName("DP_CODE")
        private String dpCode;

        @Expose
        @SerializedName("DP_ID")
        private String dpId;

        @Expose
        @SerializedName("ACT_HLDR_NM")
        private String actHolderName;

        public String getPanNo() {
            return panNo;
        }

        public String getPanNo1() {
            return panNo1;
        }

        public String getPanNo2() {
            return panNo2;
        }

        /**
         * The getter name differs from the field: getEnrollmentNo returns the ENROLLMENT_ID value.
         */
        public Integer getEnrollmentNo() {
            return enrollmentId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountName1() {
            return accountName1;
        }

        public String getAccountName2() {
            return accountName2;
        }

        public String getClientId() {
            return clientId;
        }

        public String getDpCode() {
            return dpCode;
        }

        public String getDpId() {
            return dpId;
        }

        public Double getBalance() {
            return balance;
        }
    }

}
