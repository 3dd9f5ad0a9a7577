/*
 * Callback that reports which OtherUrlsResModel.RESPONSE entry was selected.
 */
package Interface;

import Model.OtherUrlsResModel;

public interface OnOtherUrlSelect {
    void onOtherUrlSelected(OtherUrlsResModel.RESPONSE res);
}
