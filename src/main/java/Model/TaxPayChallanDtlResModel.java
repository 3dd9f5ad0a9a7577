/*
 * Holds a Gson-parsed reply that lists challans. Each challan carries its own number, name and
 * description, plus three nested arrays of code and description pairs: major heads, minor heads
 * and payment natures. Callers check getStatusCode first, then walk getResponses and each
 * challan's nested arrays. Nothing is computed: every getter returns the parsed value itself, and
 * a field stays null when the JSON has no key for it.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayChallanDtlResModel extends BaseModel
{

    @SerializedName("MESSAGE")
    private String mMESSAGE;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final String getMessage() {
        return mMESSAGE;
    }

    /**
     * Returns the array Gson built, not a copy, so changes a caller makes are seen by every later
     * caller. It is null when RESPONSE is absent.
     */
    public final Response[] getResponses(){
        return mResponses;
    }

    /**
     * Parses the STATUS text on each call. "0" gives 0, while a missing key (null) or non-numeric
     * text such as "OK" throws NumberFormatException, so check the status before reading the
     * arrays.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public static class Response{


        @SerializedName("CHALLAN_DESC")
        private String mCHALLAN_DESC;

        @SerializedName("CHALLAN_NM")
        private String mCHALLAN_NM;

        @SerializedName("CHALLAN_NO")
        private String mCHALLAN_NO;

        /**
         * These fields map JSON arrays; if the server sends a key as a single object instead of an
         * array, Gson fails the whole parse.
         */
        @SerializedName("MAJOR_HEAD")
        private MajorHead[] mMAJOR_HEAD;

        @SerializedName("MINOR_HEAD")
        private MinorHead[] mMINOR_HEAD;

        @SerializedName("NATUREPAYMENT")
        private NaturePayment[] mNATUREPAYMENT;

        public final String getChallanDesc(){
            return mCHALLAN_DESC;
           }
        public final String getChallanName(){
            return mCHALLAN_NM;
           }
        public final String getChallanNo(){
            return mCHALLAN_NO;
           }
        public final MajorHead[] getMajorHeads(){
            return mMAJOR_HEAD;
           }
        public final MinorHead[] getMinorHeads(){
            return mMINOR_HEAD;
           }
        public final NaturePayment[] getNaturePayments(){
            return mNATUREPAYMENT;
           }


        public static class NaturePayment{


            @SerializedName("PAY_DISC")
            private String mPAY_DISC;

            @SerializedName("PAY_NATURE")
            private String mPAY_NATURE;

            public final String getPayDisc(){
                return mPAY_DISC;
            }
            public final String getPayNature(){
                return mPAY_NATURE;
            }

           }

        public static class MajorHead{


            @SerializedName("MAJOR_CODE")
            private String mMAJOR_CODE;

            @SerializedName("MAJOR_DESC")
            private String mMAJOR_DESC;

            public final String getMajorCode(){
                return mMAJOR_CODE;
             }

            public final String getMajorDesc(){
                return mMAJOR_DESC;
             }


           }

        public static class MinorHead{


            @SerializedName("MINOR_CODE")
            private String mMINOR_CODE;

            @SerializedName("MINOR_DESC")
            private String mMINOR_DESC;

            public final String getMinorCode(){
                return mMINOR_CODE;
            }

            public final String getMinorDesc(){
                return mMINOR_DESC;
            }


           }


       }


   }
