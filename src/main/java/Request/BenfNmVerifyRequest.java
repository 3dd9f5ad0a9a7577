/*
 * Request whose constructor sets the activity, spinner, masking and a URL from the caller; reply,
 * parser and model are left for the caller to set.
 */
package Request;

import android.app.Activity;

import utility.MyEnum;

public class BenfNmVerifyRequest extends BaseRequest {

    public BenfNmVerifyRequest(Activity activity, String verifyUrl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.url = verifyUrl;
    }
}
