/*
 * Declares only a constructor that sets the activity, progress and masking flags; sending is
 * inherited.
 */
package Request;

import android.app.Activity;

import utility.MyEnum;

public class TaxPayChallanRequest extends BaseRequest {

    public TaxPayChallanRequest(Activity activity, String category) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
