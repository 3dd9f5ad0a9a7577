/*
 * Sets only the activity, shown progress and masking on BaseRequest, and defines no sendRequest of
 * its own.
 */
package Request;

import android.app.Activity;

import utility.MyEnum;

public class LoginRequest extends BaseRequest {
    public LoginRequest(Activity activity, String pdfURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }
}
