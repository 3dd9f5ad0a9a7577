/*
 * Holds a decoded server reply listing transfer records, filled by Gson from JSON whose keys are
 * given by the @SerializedName annotations. The top level has a status string and a list of
 * Response entries. Each entry describes one transfer to a beneficiary and can carry an array of
 * SlipData rows with both source and destination account details. Apart from the public extra
 * field, nothing here sets a value, so all data comes from deserialization and is read back
 * through getters that return the stored references.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ViewFundTransferResModel extends BaseModel {
    /**
     * Kept as the raw string from the JSON; getStatus converts it to a number on every call.
     */
    @SerializedName("STATUS")
    private String status;

    @SerializedName("RESPONSE")
    private ArrayList<Response> responses;

    /**
     * Returns a raw ArrayList, so callers must cast each element to Response. It is null when the
     * RESPONSE key is missing, because the field has no initializer.
     */
    public final ArrayList getResponses() {
        return responses;
    }

    /**
     * Parses on each call: "1" gives 1, while a null or non-numeric STATUS such as "OK" throws
     * NumberFormatException. Callers reading a reply without a numeric status must be ready for
     * that.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }

    /**
     * Declared static, so an instance needs no enclosing ViewFundTransferResModel. All values stay
     * strings, amounts and dates included, and are never parsed here.
     */
    public static class Response {
        @SerializedName("AMOUNT")
        private String AMOUNT;
        @SerializedName("BENF_BANK_NM")
        private String BENF_BANK_NM;
        @SerializedName("REF_NO")
        private String REF_NO;
        @SerializedName("REG_NO")
        private String REG_NO;
        @SerializedName("REMARKS")
        private String REMARKS;
        @SerializedName("SLIP_DATA")
        private SlipData[] SLIP_DATA;
        @SerializedName("STATUS")
        private String STATUS;
        @SerializedName("TO_ACCT_NM")
        private String TO_ACCT_NM;
        @SerializedName("TO_ACCT_NO")
        private String TO_ACCT_NO;
        @SerializedName("TO_ADD1")
        private String TO_ADD1;
        @SerializedName("TO_CONTACT_NO")
        private String TO_CONTACT_NO;
        @SerializedName("TO_IFSCCODE")
        private String TO_IFSCCODE;
        @SerializedName("TRAN_DT")
        private String TRAN_DT;
        @SerializedName("TRN_TYPE")
        private String TRN_TYPE;
        public String extra;

        public final String getAmount() {
            return this.AMOUNT;
        }

        public final String getRefNo() {
            return this.REF_NO;
        }

        public final String getRegNo() {
            return this.REG_NO;
        }

        public final String getRemarks() {
            return this.REMARKS;
        }

        /**
         * Returns the array itself rather than a copy, so a caller that changes its elements
         * changes this object too.
         */
        public final SlipData[] getSlipData() {
            return this.SLIP_DATA;
        }

        public final String getStatus() {
            return this.STATUS;
        }

        public final String getToAcctNm() {
            return this.TO_ACCT_NM;
        }

        public final String getToAcctNo() {
            return this.TO_ACCT_NO;
        }

        public final String getToAdd1() {
            return this.TO_ADD1;
        }

        public final String getToContactNo() {
            return this.TO_CONTACT_NO;
        }

        public final String getToIfscCode() {
            return this.TO_IFSCCODE;
        }

        public final String getTranDt() {
            return this.TRAN_DT;
        }

        public final String getTrnType() {
            return this.TRN_TYPE;
        }

        /**
         * One row of the SLIP_DATA array. Unlike Response, it also carries the sending account's
         * name and number.
         */
        public static class SlipData {
            @SerializedName("AMOUNT")
            private String AMOUNT;
            @SerializedName("FROM_ACCT_NM")
            private String FROM_ACCT_NM;
            @SerializedName("FROM_ACCT_NO")
            private String FROM_ACCT_NO;
            @SerializedName("REF_NO")
            private String REF_NO;
            @SerializedName("REMARKS")
            private String REMARKS;
            @SerializedName("TO_ACCT_NM")
            private String TO_ACCT_NM;
            @SerializedName("TO_ACCT_NO")
            private String TO_ACCT_NO;
            @SerializedName("TO_IFSCCODE")
            private String TO_IFSCCODE;
            @SerializedName("TRN_DATE")
            private String TRN_DATE;
            @SerializedName("TRN_TYPE")
            private String TRN_TYPE;

            public final String getAmount() {
                return this.AMOUNT;
            }

            public final String getFromAcctNm() {
                return this.FROM_ACCT_NM;
            }

            public final String getFromAcctNo() {
                return this.FROM_ACCT_NO;
            }

            public final String getRefNo() {
                return this.REF_NO;
            }

            public final String getRemarks() {
                return this.REMARKS;
            }

            public final String getToAcctNm() {
                return this.TO_ACCT_NM;
            }

            public final String getToAcctNo() {
                return this.TO_ACCT_NO;
            }

            public final String getToIfscCode() {
                return this.TO_IFSCCODE;
            }

            public final String getTrnDate() {
                return this.TRN_DATE;
            }

            public final String getTrnType() {
                return this.TRN_TYPE;
            }
        }
    }

}
