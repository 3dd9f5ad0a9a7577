/*
 * Gson parses an account-details reply into STATUS, MESSAGE and an array of Details. Each entry
 * gives the account number, bank name, account type name, holder name, address and IFSC as
 * strings.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ShAccountDetailsResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("RESPONSE")
    private Details[] mDetails;

    /**
     * Integer.parseInt throws NumberFormatException when STATUS is absent or non-numeric; MESSAGE
     * is returned as is by getMessage.
     */
    public int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Null when the reply has no RESPONSE key, since Gson leaves unmatched fields at their
     * default.
     */
    public Details[] getDetails() {
        return mDetails;
    }

    public static class Details {

        @SerializedName("ACCT_NO")
        private String mAccountNumber;

        @SerializedName("BANK_NM")
        private String mBankName;

        @SerializedName("ACCT_TYPE_NM")
        private String mAccountType;

        @SerializedName("ACCT_NM")
        private String mHolderName;

        @SerializedName("ADDRESS")
        private String mAddress;

        @SerializedName("IFSC_CODE")
        private String mIfsc;

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getBankName() {
            return mBankName;
        }

        public String getAccountType() {
            return mAccountType;
        }

        public String getHolderName() {
            return mHolderName;
        }

        public String getAddress() {
            return mAddress;
        }

        public String getIfsc() {
            return mIfsc;
        }
    }
}
