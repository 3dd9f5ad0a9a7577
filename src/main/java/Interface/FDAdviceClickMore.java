/*
 * Callback that hands one FDAccountDetailsResModel.Response entry to a listener.
 */
package Interface;

import Model.FDAccountDetailsResModel;

public interface FDAdviceClickMore {
    void onAdviceClickMore(FDAccountDetailsResModel.Response fdDepositAdvice);
}
