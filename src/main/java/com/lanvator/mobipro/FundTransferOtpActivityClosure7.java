/*
 * Handler for a FundTransferDialog's two buttons. Positive hands off to the activity's
 * startPdfExport, and negative just dismisses the dialog.
 */
package com.lanvator.mobipro;

import utility.FundTransferDialog;

class FundTransferOtpActivityClosure7 implements FundTransferDialog.onDialogClick {
    public final FundTransferDialog dialog;
    public final FundTransferOtpActivity activity;

    public FundTransferOtpActivityClosure7( FundTransferOtpActivity fundTransferOtpActivity, FundTransferDialog fundTransferDialog) {
        this.activity = fundTransferOtpActivity;
        this.dialog = fundTransferDialog;
    }

    @Override
    public final void onPositiveClick() {
        String transferMode = FundTransferOtpActivity.transferMode;
        this.activity.startPdfExport();
    }

    @Override
    public final void onNegativeClick() {
        this.dialog.dismiss();
    }
}
