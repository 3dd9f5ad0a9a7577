/*
 * Maps a JSON payload whose RESPONSE is a single object rather than an array. That object carries
 * name, address, label and total strings, plus an FD_INT_DTL array of per-record interest lines.
 * Callers go from getResponse() to getFdIntDetails(). getStatus() parses the status string into an
 * int, and every other value comes back exactly as parsed.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDIntCertificateResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;
    /**
     * Declared as a single Response, not an array. If the JSON sends an array under RESPONSE, Gson
     * fails to parse it instead of producing a list.
     */
    @SerializedName("RESPONSE")
    private Response responses;


    /**
     * Returns the one Response object, or null when RESPONSE is absent.
     */
    public final Response getResponse() {
        return responses;
    }

    /**
     * Parses on every call. "1" gives 1, and a null or non-numeric STATUS throws
     * NumberFormatException.
     */
    public final int getStatus() {

        return Integer.parseInt(mStatus);
    }

    /**
     * Certificate body. Holds the header strings, the TOT_* totals and the FD_INT_DTL array.
     */
    public static class Response {
        @SerializedName("ACCT_NM")
        private String mAcctNm;
        @SerializedName("ADD1")
        private String mAdd1;
        @SerializedName("ADD2")
        private String mAdd2;
        @SerializedName("AREA_NM")
        private String mAreaNm;
        @SerializedName("CERTI_MSG")
        private String mCertiMsg;
        @SerializedName("CITY_NM")
        private String mCityNm;
        @SerializedName("COUNTRY_NM")
        private String mCountryNm;
        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;
        @SerializedName("IND_1")
        private String mInd1;
        @SerializedName("IND_2")
        private String mInd2;
        @SerializedName("IND_3")
        private String mInd3;
        @SerializedName("IND_4")
        private String mInd4;
        @SerializedName("PAN_NO")
        private String mPanNo;
        @SerializedName("PIN_CODE")
        private String mPinCode;
        @SerializedName("STATE_NM")
        private String mStateNm;

        /**
         * These paired TOT_* fields hold both the label text and the value text as they arrive.
         * Getters such as getTotalBalLabel() and getTotalBalVal() return them without combining or
         * formatting.
         */
        @SerializedName("TOT_BAL_LABEL")
        private String TOTAL_BAL_LABEL;

        @SerializedName("TOT_BAL_VAL")
        private String TOTAL_BAL_VAL;

        @SerializedName("TOT_INT")
        private String TOTAL_INT;

        @SerializedName("TOT_PRN_LABEL")
        private String TOTAL_PRN_LABEL;

        @SerializedName("TOT_PRN_VAL")
        private String TOTAL_PRN_VAL;

        @SerializedName("TOT_TDS")
        private String TOTAL_TDS;

        /**
         * The per-record interest lines. getFdIntDetails() returns this array as held, null when
         * FD_INT_DTL is missing.
         */
        @SerializedName("FD_INT_DTL")
        private FdIntDetails[] fdIntDetails;

        public final String getTotalBalLabel() {
            return TOTAL_BAL_LABEL;
        }

        public final String getTotalBalVal() {
            return TOTAL_BAL_VAL;
        }

        public final String getTotalInt() {
            return TOTAL_INT;
        }

        public final String getTotalPrnLabel() {
            return TOTAL_PRN_LABEL;
        }

        public final String getTotalPrnVal() {
            return TOTAL_PRN_VAL;
        }

        public final String getTotalTds() {
            return TOTAL_TDS;
        }


        public final FdIntDetails[] getFdIntDetails() {
            return fdIntDetails;
        }

        public final String getAcctNm() {
            return mAcctNm;
        }

        public final String getAdd1() {
            return mAdd1;
        }

        public final String getAdd2() {
            return mAdd2;
        }

        public final String getAreaNm() {
            return mAreaNm;
        }

        public final String getCertiMsg() {
            return mCertiMsg;
        }

        public final String getCityNm() {
            return mCityNm;
        }

        public final String getCountryNm() {
            return mCountryNm;
        }

        public final String getCustomerId() {
            return mCustomerId;
        }

        public final String getInd1() {
            return mInd1;
        }

        public final String getInd2() {
            return mInd2;
        }

        public final String getInd3() {
            return mInd3;
        }

        public final String getInd4() {
            return mInd4;
        }

        public final String getPanNo() {
            return mPanNo;
        }

        public final String getPinCode() {
            return mPinCode;
        }

        public final String getStateNm() {
            return mStateNm;
        }

        /**
         * One interest line with from and to dates, amounts and rates, all kept as strings.
         */
        public static class FdIntDetails {
            @SerializedName("ACCT_NO")
            private String mAcctNo;
            @SerializedName("BAL_AMT")
            private String mBalAmt;
            @SerializedName("FD_NO")
            private String mFdNo;
            @SerializedName("FROM_DT")
            private String mFromDate;
            @SerializedName("INDICATOR")
            private String mIndicator;
            @SerializedName("INT_AMT")
            private String mIntAmt;
            @SerializedName("INT_RATE")
            private String mIntRate;
            @SerializedName("PAID_DATE")
            private String mPaidDate;
            /**
             * The JSON key PRINCIPAL_AMT is bound to mPrincipanAmt and read through
             * getPrincipanAmt(). Those names must stay as they are for existing callers.
             */
            @SerializedName("PRINCIPAL_AMT")
            private String mPrincipanAmt;
            @SerializedName("TDS_AMT")
            private String mTdsAmt;
            @SerializedName("TDS_RATE")
            private String mTdsRate;
            @SerializedName("TO_DT")
            private String mToDt;

            public final String getAcctNo() {
                return mAcctNo;
            }

            public final String getFdNo() {
                return mFdNo;
            }

            public final String getFromDate() {
                return mFromDate;
            }

            public final String getIntAmt() {
                return mIntAmt;
            }

            public final String getIntRate() {
                return mIntRate;
            }

            public final String getPaidDate() {
                return mPaidDate;
            }

            public final String getPrincipanAmt() {
                return mPrincipanAmt;
            }

            public final String getTdsAmt() {
                return mTdsAmt;
            }

            public final String getTdsRate() {
                return mTdsRate;
            }

            public final String getToDt() {
                return mToDt;
            }
        }
    }
}
