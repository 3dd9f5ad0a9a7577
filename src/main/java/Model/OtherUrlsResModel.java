/*
 * Parses STATUS and a RESPONSE array of link entries, each with a URL, a display name, an image
 * and a code; getResponse returns the array and getStatus parses STATUS to an int.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherUrlsResModel extends BaseModel {
    @Expose
    @SerializedName("RESPONSE")
    private RESPONSE[] response = null;
    @Expose
    @SerializedName("STATUS")
    private String status;


    /**
     * Returns the stored array, not a copy, so a change made by a caller is seen by later calls;
     * it is null when RESPONSE was absent.
     */
    public final RESPONSE[] getResponse() {
        return response;

    }

    public final int getStatus() {
        return Integer.parseInt(status);
    }


    public class RESPONSE {


        @Expose
        @SerializedName("HTTP_URL")
        private String httpUrl;
        @Expose
        @SerializedName("URL_NAME")
        private String urlName;
        @Expose
        @SerializedName("URL_IMG")
        private String urlImage;
        @Expose
        @SerializedName("URL_CD")
        private String urlCode;

        public final  String getHttpUrl() {
            return httpUrl;
        }

        public final String getUrlImage() {
            return urlImage;
        }
        public final  String getUrlName() {
            return urlName;
        }


    }
}
