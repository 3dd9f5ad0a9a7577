/*
 * Parses STATUS and a RESPONSE list of slides, each with an image string and a sequence number
 * kept as text.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferSlideRes extends BaseModel {


    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> response = null;
    @Expose
    @SerializedName("STATUS")
    private String status;

    /**
     * Returns a raw List, so each element must be cast to RESPONSE before getSlideImage can be
     * called.
     */
    public final List getResponse() {
        return response;
    }

    public final int getStatus() {
        return Integer.parseInt(status);
    }

    public class RESPONSE {


        @Expose
        @SerializedName("SLIDE_IMG")
        private String slideImage;
        @Expose
        @SerializedName("SEQ_NO")
        private String seqNo;

        public final String getSlideImage() {
            return slideImage;
        }


    }
}
