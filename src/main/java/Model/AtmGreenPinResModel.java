/*
 * Gson target for the reply to a green-PIN request: MESSAGE, a string STATUS and a RESPONSE array.
 * Each Response entry carries request identifiers plus a REPLACE_KEY array and a SWITCH_DATA
 * object. AtmGreenPinOTPReqModel, AtmGreenPinOTPResModel and AtmGreenPinSetReqModel reuse these
 * nested types as their own field types. Of the entry's fields, only REQUEST_CD has a getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AtmGreenPinResModel extends BaseModel implements Serializable {

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric STATUS. For example,
     * "1" gives 1, but " 1" throws because spaces are not stripped.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public  static class Response implements Serializable
    {

        @SerializedName("USER_ID")
        private String mUserId;

        @SerializedName("SEQ_NUMBER")
        private String mSEQ_NUMBER;

        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;

        @SerializedName("SWITCH")
        private String mSWITCH;

        @SerializedName("ACTIVITY_CD")
        private String mActivityCode;

        /**
         * Gson leaves this null when the REPLACE_KEY key is absent, and sets an empty array when
         * the JSON array is empty.
         */
        @SerializedName("REPLACE_KEY")
        private REPLACE_KEY mREPLACE_KEY[];

        @SerializedName("SWITCH_DATA")
        private SWITCH_DATA mSWITCH_DATA;

        public final String getRequestCd() {
            return mREQUEST_CD;
        }


      /**
       * This is an inner (non-static) class of Response, so creating one in Java code needs an
       * enclosing Response instance, for example response.new REPLACE_KEY().
       */
      public class  REPLACE_KEY  implements Serializable
        {
            @SerializedName("KEYNAME")
            private String keyName;

        }

        public class SWITCH_DATA implements Serializable
        {

            @SerializedName("inPartID")
            private String inPartID;

            @SerializedName("inCard")
            private String inCard;

            @SerializedName("inFunction")
            private String inFunction;

            @SerializedName("inOTPNo")
            private String inOTPNo;

            @SerializedName("auditData")
            private AuditData auditData;

            @SerializedName("inOffsetFlag")
            private String inOffsetFlag;

            @SerializedName("inOldPin")
            private String inOldPin;

            @SerializedName("inAcceptorLoc")
            private String inAcceptorLoc;

            @SerializedName("inOldOffset")
            private String inOldOffset;

            @SerializedName("inNewOffset")
            private String inNewOffset;

            @SerializedName("inNewPVKI")
            private String inNewPVKI;

            @SerializedName("inOldPVKI")
            private String inOldPVKI;

            @SerializedName("inAcceptorTerm")
            private String inAcceptorTerm;

            @SerializedName("inNewPVV")
            private String inNewPVV;

            @SerializedName("inMbr")
            private String inMbr;

            @SerializedName("inOldPVV")
            private String inOldPVV;

            @SerializedName("inNewPin")
            private String inNewPin;

            @SerializedName("inParam1")
            private String inParam1;

            @SerializedName("inAcceptorID")
            private String inAcceptorID;

            /**
             * Maps the auditData object nested inside SWITCH_DATA. Like the other nested types
             * here, it has no getters.
             */
            public class AuditData implements Serializable
            {
                @SerializedName("serviceID")
                private String serviceID;

                @SerializedName("sequence")
                private String sequence;

                @SerializedName("userID")
                private String userID;

                @SerializedName("organization")
                private String organization;

                @SerializedName("application")
                private String application;

            }
        }
    }


}
