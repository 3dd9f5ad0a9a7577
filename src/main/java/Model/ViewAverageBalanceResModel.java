/*
 * Holds a Gson-parsed reply with a RESPONSE array of balance rows. Each row carries an average
 * balance, a month and a from/to date pair, all kept as the raw strings sent. MESSAGE is parsed
 * but has no getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ViewAverageBalanceResModel extends BaseModel
{
    public static class Response{


        @SerializedName("AVG_BAL")
        private String mAVG_BAL;

        @SerializedName("FROM_DT")
        private String mFROM_DT;

        @SerializedName("MONTH")
        private String mMONTH;

        @SerializedName("TO_DT")
        private String mTO_DT;

        public final String getAverageBalance(){
            return mAVG_BAL;
        }

        public final String getFromDate(){
            return mFROM_DT;
        }

        public final String getMonth(){
            return mMONTH;
        }

        public final String getToDate(){ return mTO_DT; }

    }

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponses(){
        return mResponses;
    }

    /**
     * Parses STATUS on every call: "1" gives 1, while null or text such as "ERR" throws
     * NumberFormatException.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
