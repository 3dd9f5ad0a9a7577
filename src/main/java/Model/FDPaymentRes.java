/*
 * Maps a JSON payment payload into a status string and a list of RESPONSE records. Unlike the
 * other models here, most numeric fields are typed as Double or Integer, so Gson does the number
 * parsing when it builds the objects. Most getters return primitive double and auto-unbox the
 * Double field. A key that is missing or null in the JSON therefore surfaces as a
 * NullPointerException when its getter is called, not during parsing.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FDPaymentRes extends BaseModel{

    @Expose
    @SerializedName("STATUS")
    private String sTATUS;
    /**
     * Starts as null, and stays null when RESPONSE is absent, so getResponse() can return null.
     */
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> rESPONSE = null;

    public final List<RESPONSE> getResponse() {
        return rESPONSE;
    }
    /**
     * Parses the stored string on each call. A missing or non-integer STATUS throws
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(sTATUS);
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing FDPaymentRes.
     */
    public class RESPONSE {

        @Expose
        @SerializedName("ACCT_NO")
        private String aCCTNO;
        /**
         * Boxed Double fields are null when their key is missing or null. Getters that return
         * primitive double throw NullPointerException in that case.
         */
        @Expose
        @SerializedName("TOT_TDS_RECO_INT_AMT")
        private Double tOTTDSRECOINTAMT;
        @Expose
        @SerializedName("UNIT_AMT")
        private Double uNITAMT;
        @Expose
        @SerializedName("AFT_MAT_INT_AMT")
        private Double aFTMATINTAMT;
        @Expose
        @SerializedName("AFT_MAT_INT_RATE")
        private String aFTMATINTRATE;
        @Expose
        @SerializedName("AFT_MAT_INT_TYPE")
        private String aFTMATINTTYPE;
        @Expose
        @SerializedName("AFT_MATURE_INT")
        private Double aFTMATUREINT;
        @Expose
        @SerializedName("BAL_AMT")
        private Double bALAMT;
        @Expose
        @SerializedName("CM_TDS_AMT")
        private Double cMTDSAMT;
        @Expose
        @SerializedName("CM_TDS_FROM")
        private String cMTDSFROM;
        /**
         * Held as a Double, so an integer value such as 1234 in the JSON is read as 1234.0.
         */
        @Expose
        @SerializedName("CUSTOMER_ID")
        private Double cUSTOMERID;
        @Expose
        @SerializedName("DAYS_ALERT")
        private String dAYSALERT;
        @Expose
        @SerializedName("FD_NO")
        private Double fDNO;
        @Expose
        @SerializedName("FROM_DATE")
        private String fROMDATE;
        @Expose
        @SerializedName("INT_PAID_AMT")
        private Double iNTPAIDAMT;
        @Expose
        @SerializedName("INT_PAID_DT")
        private String iNTPAIDDT;
        /**
         * The only primitive double among these fields. It defaults to 0.0 when INT_RATE_REST is
         * missing, so its getter can never see null.
         */
        @Expose
        @SerializedName("INT_RATE_REST")
        private double iNTRATEREST;
        @Expose
        @SerializedName("INT_REST")
        private Double iNTREST;
        @Expose
        @SerializedName("INT_TDS_REST")
        private Double iNTTDSREST;
        @Expose
        @SerializedName("NO_OF_UNIT")
        private Integer nOOFUNIT;
        @Expose
        @SerializedName("PAID_DT")
        private String pAIDDT;
        @Expose
        @SerializedName("PROV_DT")
        private String pROVDT;
        @Expose
        @SerializedName("PROV_INT_AMT")
        private Double pROVINTAMT;
        @Expose
        @SerializedName("SUR_TDS_TRF")
        private Double sURTDSTRF;
        @Expose
        @SerializedName("TDS_DT")
        private String tDSDT;
        @Expose
        @SerializedName("TDS_FLAG")
        private String tDSFLAG;
        @Expose
        @SerializedName("TDS_INT_AMT")
        private Double tDSINTAMT;
        @Expose
        @SerializedName("TDS_INT_TRF")
        private Double tDSINTTRF;
        @Expose
        @SerializedName("TDS_RATE")
        private Double tDSRATE;
        @Expose
        @SerializedName("TO_DATE")
        private String tODATE;
        @Expose
        @SerializedName("TOTAL_AMT")
        private Double tOTALAMT;

        /**
         * Auto-unboxing happens here. If TOT_TDS_RECO_INT_AMT was missing, this line throws
         * NullPointerException, so callers must be sure the key is present.
         */
        public final  double getTotTdsRecoIntAmt() {
            return tOTTDSRECOINTAMT;
        }

        public final  double getUnitAmt() {
            return uNITAMT;
        }

        public final  double getAftMatIntAmt() {
            return aFTMATINTAMT;
        }

        public final  String getAftMatIntRate() {
            return aFTMATINTRATE;
        }

        public final  String getAftMatIntType() {
            return aFTMATINTTYPE;
        }

        public final  double getAftMatureInt() {
            return aFTMATUREINT;
        }

        public final  double getBalAmt() {
            return bALAMT;
        }

        public final  double getCmTdsAmt() {
            return cMTDSAMT;
        }

        public final  String getCmTdsFrom() {
            return cMTDSFROM;
        }

        public final  String getDaysAlert() {
            return dAYSALERT;
        }

        public final  String getFromDate() {
            return fROMDATE;
        }

        public final  double getIntPaidAmt() {
            return iNTPAIDAMT;
        }

        public final  String getIntPaidDt() {
            return iNTPAIDDT;
        }

        /**
         * Boxes the primitive field, so the Double returned is never null. A missing key reads as
         * 0.0.
         */
        public final Double getIntRateRest() {
            return iNTRATEREST;
        }

        public final  double getIntRest() {
            return iNTREST;
        }

        public final  double getIntTdsRest() {
            return iNTTDSREST;
        }

        /**
         * Returned boxed, unlike the double getters, so a missing NO_OF_UNIT comes back as null. A
         * caller that assigns it to an int will throw NullPointerException.
         */
        public final Integer getNoOfUnit() {
            return nOOFUNIT;
        }

        public final  String getPaidDt() {
            return pAIDDT;
        }

        public final  String getProvDt() {
            return pROVDT;
        }

        public final  double getProvIntAmt() {
            return pROVINTAMT;
        }

        public final  double getSurTdsTrf() {
            return sURTDSTRF;
        }

        public final  String getTdsDt() {
            return tDSDT;
        }

        public final  String getTdsFlag() {
            return tDSFLAG;
        }

        public final  double getTdsIntAmt() {
            return tDSINTAMT;
        }

        public final  double getTdsIntTrf() {
            return tDSINTTRF;
        }

        public final  double getTdsRate() {
            return tDSRATE;
        }

        public final  String getToDate() {
            return tODATE;
        }

        /**
         * Unboxes like the other double getters, so a null TOTAL_AMT throws NullPointerException
         * here.
         */
        public final  double getTotalAmt() {
            return tOTALAMT;
        }



    }



}
