/*
 * Maps a branch-details response: STATUS plus an array of branch records, each holding code, name,
 * two address lines, area, city, state, country, PIN, two contacts, email, IFSC and MICR codes,
 * all as strings. Callers read STATUS through getStatus and each record through one getter per
 * field. The getters return exactly what Gson stored, so any key absent from the JSON yields null.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BranchDetailsResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Integer.parseInt throws NumberFormatException on a null or non-numeric STATUS, so a response
     * without STATUS fails here rather than falling back to a default.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    /**
     * JSON keys, not declaration order, decide the mapping, so fields and getters can be reordered
     * without changing what is read.
     */
    public static class Response {

        @SerializedName("BRANCH_CD")
        private String mBranchCode;

        @SerializedName("BRANCH_NM")
        private String mBranchName;

        @SerializedName("CITY_NM")
        private String mCityName;

        @SerializedName("CONTACT1")
        private String mContactOne;

        @SerializedName("CONTACT2")
        private String mContactTwo;

        @SerializedName("COUNTRY_NM")
        private String mCountryName;

        @SerializedName("E_MAIL_ID")
        private String mEmailId;

        @SerializedName("IFSC_CODE")
        private String mIFSCode;

        @SerializedName("MICR_CODE")
        private String mMICR_CODE;

        @SerializedName("PIN_CODE")
        private String mPinCode;

        @SerializedName("STATE_NM")
        private String mStateName;

        @SerializedName("AREA_NM")
        private String mAreaName;

        @SerializedName("ADD1")
        private String mAddressOne;

        @SerializedName("ADD2")
        private String mAddressTwo;

        public final String getAddressOne() {
            return mAddressOne;
        }

        public final String getAddressTwo() {
            return mAddressTwo;
        }

        public final String getAreaName() {
            return mAreaName;
        }

        public final String getBranchCode() {
            return mBranchCode;
        }

        public final String getBranchName() {
            return mBranchName;
        }

        public final String getCityName() {
            return mCityName;
        }

        public final String getContactOne() {
            return mContactOne;
        }

        public final String getContactTwo() {
            return mContactTwo;
        }

        public final String getCountryName() {
            return mCountryName;
        }

        public final String getEmailId() {
            return mEmailId;
        }

        public final String getIFSCode() {
            return mIFSCode;
        }

        public final String getMicrCode() {
            return mMICR_CODE;
        }

        public final String getPinCode() {
            return mPinCode;
        }

        public final String getStateName() {
            return mStateName;
        }
    }
}
