/*
 * Callback that passes a beneficiary's identifying strings, as seven separate arguments, to a
 * delete handler.
 */
package Interface;

public interface OnBeneficiaryDeleteRequested {
    void onBeneficiaryDelete(String activityCode, String userId, String requestRefNo, String accountNumber, String beneficiaryName, String ifscCode,String beneficiaryaccountNo);
}
