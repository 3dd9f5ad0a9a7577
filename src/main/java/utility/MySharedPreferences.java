/*
 * Stores and reads a user's ids and a table of per-account settings in the app's default
 * SharedPreferences. Most values go through SecurityUtils when written and when read.
 * saveAccountNumbers stores an account count under "account_no" plus one account number per index.
 * saveAccountResponses stores many fields per index. The list getters loop from zero up to that
 * count and pair each account number with the field at the same index, so both saves must use the
 * same account order. A few device values are kept as plain text, and two getters read a
 * separately named private preferences file.
 */
package utility;

import Model.OperativeAccountResModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lanvator.mobipro.BaseActivity;

import java.util.ArrayList;

import unnamed.PrefKeyBuilder;

/**
 * Stateless holder of static helpers; every call fetches the preferences again, so nothing is kept
 * between calls.
 */
public class MySharedPreferences
{
    //SAVE DATA
    public static  void saveUserId(Context context, String userId)
    {
        // The id is passed through encryptWithFixedKey before storage and getUserId reverses it
        // with decrypt, so both sides must keep using the same SecurityUtils pair.
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= sp.edit();
        editor.putString("user_id", SecurityUtils.encryptWithFixedKey(userId));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        editor.apply();
    }

    public static  void saveActivationCode(Context context, String act_code)
    {
        // Stored encrypted under the exact key getActivationCode reads; the key strings on both
        // sides must match character for character.
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= sp.edit();
        editor.putString("activation_code", SecurityUtils.encryptWithFixedKey(act_code));
        editor.apply();
    }

    public static void saveMacAddress(Context context, String macAddress)
    {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= sp.edit();
        // Kept as plain text, unlike the ids above, and getMacAddress reads it back without
        // decrypt; changing only one side would break the round trip.
        editor.putString("MACADDRESS", macAddress);
        editor.apply();
    }


    public static void saveAccountNumbers(Context context, ArrayList acts)
    {
        // Each element is cast to String. A non-string element throws ClassCastException before
        // apply is reached, so nothing from this call is saved.
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= sp.edit();

        //put number of elements first
        editor.putInt("account_no", acts.size());
        // The count under "account_no" is the bound every list getter loops to, and they also test
        // it with contains to tell "never saved" (null) from "saved but empty". Entries past a
        // new, smaller count stay in the file but are ignored because the getters stop at the
        // count.
        for(int i=0; i<acts.size(); i++)
        {
            // The key comes from PrefKeyBuilder.buildKey with the "account_" prefix and the index,
            // while the getters read "account_" + i directly, so the two key forms must stay the
            // same.
            editor.putString(PrefKeyBuilder.buildKey("account_", i), SecurityUtils.encryptWithFixedKey((String) acts.get(i)));
        }
        editor.apply();
    }

    public static  void saveAccountResponses(Context context, OperativeAccountResModel.Response[] lisrresponses)
    {
        // The count goes to "stored_account_count", a separate key from "account_no", and the
        // getters loop to "account_no". Response i here must describe the same account as element
        // i passed to saveAccountNumbers.
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= sp.edit();
        editor.putInt("stored_account_count", lisrresponses.length);
        // Every field of response i is stored under its own prefix followed by i, so for i = 2 the
        // balance lands under "balance_2". loadAccountResponse reads the same prefixes back for a
        // chosen position.
        for(int i = 0; i< lisrresponses.length; i++)
        {
            OperativeAccountResModel.Response response = lisrresponses[i];
            // String.valueOf turns a non-string field into text before encryption; for an object
            // field that is null it yields the text "null".
            editor.putString(PrefKeyBuilder.buildKey("customer_id_", i), SecurityUtils.encryptWithFixedKey(String.valueOf(response.getCustomerId())));
            editor.putString("acct_no_"+i, SecurityUtils.encryptWithFixedKey(response.getAcctNo()));
            editor.putString("acct_nm_"+i, SecurityUtils.encryptWithFixedKey(response.getAcctNm()));
            editor.putString("branch_cd_" +i, SecurityUtils.encryptWithFixedKey(response.getBranchCd()));
            editor.putString("branch_nm_" +i, SecurityUtils.encryptWithFixedKey(response.getBranchNm()));
            editor.putString("acct_type_" +i, SecurityUtils.encryptWithFixedKey(response.getAcctType()));
            editor.putString("acct_type_nm_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getAcctTypeNm())));
            editor.putString("parent_type_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getParentType())));
            editor.putString("sys_type_cd_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getSysTypeCd())));
            editor.putString("acct_cd_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getAcctCd())));
            editor.putString("op_date_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getOpDate())));
            editor.putString("lean_amount_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getLeanAmount())));
            editor.putString("unclear_balance_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getUnclearBalance())));
            editor.putString("opening_balance_" +i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getOpeningBalance())));
            editor.putString("balance_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getBalance())));
            editor.putString("cr_dr_type_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getCrDrType())));
            editor.putString("limit_amount_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getLimitAmount())));
            editor.putString("drawing_power_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getDrawingPower())));
            editor.putString("sweepin_bal_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getSweepinBal())));
            editor.putString("chequebook_request_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getChequebookRequest())));
            editor.putString("neft_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getNeft())));
            editor.putString("neft_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getNeftLimit())));
            editor.putString("imps_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getImps())));
            editor.putString("imps_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getImpsLimit())));
            editor.putString("ift_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getIft())));
            editor.putString("ift_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getIftLimit())));
            editor.putString("own_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getOwn())));
            editor.putString("own_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getOwnLimit())));
            editor.putString("rtgs_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getRtgs())));
            editor.putString("rtgs_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getRtgsLimit())));
            // These three keys have no underscore before the index, so the third account's ATM
            // status is "ATM_STATUS2"; the readers use the same forms.
            editor.putString("mmid"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getMmid())));
            editor.putString("ATM_STATUS"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getAtmStatus())));
            editor.putString("ALLOW_CR"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getAllowCr())));
            editor.putString("bbps_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getBbps())));
            editor.putString("bbps_limit_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getBbpsLimit())));
            editor.putString("asba_"+i, SecurityUtils.encryptWithFixedKey(String.valueOf(response.getAsba())));

        }//end for
        // A single apply after the loop commits every field of every account as one batch.
        editor.apply();
    }

    //GET DATA
    public static String getUserId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the key written by saveUserId and undoes the encryption applied there.
        String userId= sp.getString("user_id", "");
        return SecurityUtils.decrypt(userId);
    }
    public static String getMobileNumber(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // The value is run through decrypt, so whatever writes "mobile_no" must store it with the
        // matching SecurityUtils encryption.
        String mobile_no= sp.getString("mobile_no", "");
        return SecurityUtils.decrypt(mobile_no);
    }
    public static String getCustomerName(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        String user_id= sp.getString("customer_name", "");
        return SecurityUtils.decrypt(user_id);
    }


    public static String getActivationCode(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        String user_id= sp.getString("activation_code", "");
        return SecurityUtils.decrypt(user_id);
    }

    public static String getCustomerId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        String user_id= sp.getString("customer_id_", "");
        return SecurityUtils.decrypt(user_id);
    }

    public static String getIpAddress(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        String ipAddress= sp.getString("IPADDRESS", "0.0.0.0");
        return ipAddress;
    }

    public static String getMacAddress(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // Plain text as written by saveMacAddress; an all-zero address is the default when the key
        // is missing.
        String ipaddress= sp.getString("MACADDRESS", "00:00:00:00:00:00");
        return ipaddress;
    }

    public static String getLatitude(Context context){

        String user_id = "";
        // A missing key gives "0.0". Any exception, such as the ClassCastException getString
        // throws when the key holds a non-string, is swallowed and "" is returned instead.
        try {
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
            user_id= sp.getString("LATITUDE", "0.0");
        } catch (Exception e) {}

        return user_id;
    }

    public static String getFid(Context context){

        String fid = "";
        try {
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
            // decrypt runs inside the try, so a failure while decrypting also ends in "" rather
            // than reaching the caller.
            fid= SecurityUtils.decrypt(sp.getString("fid", ""));
        } catch (Exception e) {}

        return fid;
    }

    public static String getLongitude(Context context){

        String user_id = "";
        try {
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
            // The key must match the writer's spelling exactly; the fallbacks are the same as in
            // getLatitude.
            user_id= sp.getString("LONGNITUDE", "0.0");
        } catch (Exception e) {}

        return user_id;
    }

    public static String getAndroidId(Context context){

        String user_id = "";
        try {
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
            // As in getFid, both the lookup and the decryption are covered by the empty catch.
            user_id= SecurityUtils.decrypt(sp.getString("ANDROID_ID", ""));
        } catch (Exception e) {}

        return user_id;
    }

    public static String getDeviceSerialNumber(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // Plain text with "00" as the default when unset; the IMEI getter below follows the same
        // pattern.
        String deviceSerialNo= sp.getString("DEVICE_SERIAL_NUMBER", "00");
        return deviceSerialNo;
    }

    public static String getDeviceImeiNumber(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        String deviceImei= sp.getString("DEVICE_IMEI_NUMBER", "00");
        return deviceImei;
    }



    public static Boolean getStoredFlag(Context context){
        // Uses a separately named private file opened through the application context rather than
        // the default file, so clearPreferences does not reset this flag. A missing flag reads as
        // false.
        SharedPreferences sharedpreferences = context.getApplicationContext().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", Context.MODE_PRIVATE);
        Boolean flagObj = sharedpreferences.getBoolean("SVNfUElOX1NFVA",false);
        return flagObj;
    }

    public static String getStoredUserId(Context context){
        SharedPreferences sp= context.getApplicationContext().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", Context.MODE_PRIVATE);
        // Read from the same separate file as getStoredFlag and decrypted; it also survives
        // clearPreferences.
        String user_id= SecurityUtils.decrypt(sp.getString("TVBJTl9VU0VS", ""));
        return user_id;
    }

    //INNER CLASS
    public static class acct_dtl {}
    // INNER CLASS END

    public static ArrayList getSavingsAccounts(Context context) {

        // Returns null when no count was ever saved, and an empty list when accounts exist but
        // none has system type code "SB01" (case ignored). With three accounts coded SB01, CA01
        // and TL01, only account 0's number is returned.
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {

            String accNo=SecurityUtils.decrypt(sp.getString("sys_type_cd_" + i, ""));
            if(accNo.equalsIgnoreCase("SB01"))
                acc_numbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return acc_numbers;
    }


    public static ArrayList getLoanAccounts(Context context) {

        // Same walk as getSavingsAccounts but keeps code "TL01"; in the three-account example only
        // account 2 is returned.
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {

            String accNo=SecurityUtils.decrypt(sp.getString("sys_type_cd_" + i, ""));
            if(accNo.equalsIgnoreCase("TL01"))
                acc_numbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return acc_numbers;
    }


    public static ArrayList getCasaAccountNumbers(Context context) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {

            String accNo=PrefKeyBuilder.getDecryptedString("sys_type_cd_", i, sp, "");
            // Any of three codes qualifies, so the three-account example gives accounts 0 and 1.
            if(accNo.equalsIgnoreCase("SB01") || accNo.equalsIgnoreCase("CA01") || accNo.equalsIgnoreCase("CC01"))
                acc_numbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return acc_numbers;
    }


    public static ArrayList getAccountNumbers(Context context) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {
            // No filter: every stored account number is returned, decrypted, in index order, and
            // the list size equals the saved count.
            acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }


    public static OperativeAccountResModel.Response loadAccountResponse(Context loanSchedulerActivity, int pos) {

        // pos is not checked against the saved count, so callers must pass an index below it.
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(loanSchedulerActivity);

        // Arguments are positional and must follow the Response constructor's parameter order,
        // which differs from the write order in saveAccountResponses; for example, rtgs comes
        // before neft here, and imps follows own.
        OperativeAccountResModel.Response respObj=new OperativeAccountResModel.Response(
                PrefKeyBuilder.getDecryptedString("customer_id_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("acct_no_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("acct_nm_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("branch_cd_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("branch_nm_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("acct_type_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("acct_type_nm_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("parent_type_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("sys_type_cd_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("acct_cd_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("op_date_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("lean_amount_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("unclear_balance_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("opening_balance_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("balance_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("cr_dr_type_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("limit_amount_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("drawing_power_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("sweepin_bal_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("chequebook_request_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("rtgs_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("rtgs_limit_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("neft_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("neft_limit_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("ift_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("ift_limit_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("own_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("own_limit_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("imps_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("imps_limit_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("bbps_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("bbps_limit_", pos, sp, ""),

                PrefKeyBuilder.getDecryptedString("mmid", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("ATM_STATUS", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("ALLOW_CR", pos, sp, ""),
                        PrefKeyBuilder.getDecryptedString("TIME_STMP_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("WITHDRAWAL_BAL_", pos, sp, ""),
                PrefKeyBuilder.getDecryptedString("asba_", pos, sp, "")
        );

        return respObj;
    }

    public static ArrayList getChequeBookAccounts(Context context) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {

            // The chequebook_request flag at index i decides, and the number returned is the
            // account_ entry at that same index; only "Y" (any case) qualifies.
            String accNo = SecurityUtils.decrypt(sp.getString("chequebook_request_" + i, ""));
            if(accNo.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }


    public static ArrayList getMmidAccounts(Context context) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        ArrayList acc_numbers = new ArrayList();
        int array_number = sp.getInt("account_no",0);
        for (int i = 0; i <array_number; i++) {
            // Reads the "mmid" + i flag, with no underscore, exactly as saveAccountResponses wrote
            // it.
            String accNo = SecurityUtils.decrypt(sp.getString("mmid" + i, ""));
            if(accNo.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }


    /**
     * fetch accounts with ATM_STATUS = 'A' and return them
     * if no account matches then return empty arraylist
     * @param context for shared preferences
     * @return arraylist
     */
    public static ArrayList getAtmActiveAccounts(Context context) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {

            // Only status "A" qualifies here; getActiveOrOpenAccounts also accepts "O".
            String accNo = SecurityUtils.decrypt(sp.getString("ATM_STATUS" + i, ""));
            if(accNo.equalsIgnoreCase("A"))
                acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }

    /**
     * return accounts which are enabled for
     * amount transfer via rtgs, neft or ift
     */
    public static ArrayList getFundTransferAccounts(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no", 0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i < array_number; i++) {

            // An account qualifies if any one of the three flags is "Y". For example, rtgs "N",
            // neft "Y" and ift "N" still includes it; the IMPS flag is not consulted.
            String rttgs = PrefKeyBuilder.getDecryptedString("rtgs_", i, sp, "");
            String neft = PrefKeyBuilder.getDecryptedString("neft_", i, sp, "");
            String ift = PrefKeyBuilder.getDecryptedString("ift_", i, sp, "");

            if (rttgs.equalsIgnoreCase("Y") ||
                    neft.equalsIgnoreCase("Y") ||
                    ift.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return acc_numbers;
    }


    public static   ArrayList getImpsAccounts(Context context) {
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {
            String accNo = SecurityUtils.decrypt(sp.getString("imps_" + i, ""));
            if(accNo.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }


    public static   ArrayList getImpsEnabledAccounts(Context context) {
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no",0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i <array_number; i++) {
            // Same filter as getImpsAccounts: both keep accounts whose imps_ flag is "Y".
            String accNo = SecurityUtils.decrypt(sp.getString("imps_" + i, ""));
            if(accNo.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt(sp.getString("account_" + i, "")));
        }

        return acc_numbers;
    }


    public static String getAccountTypeByNumber(Context chequeBookRequestActivity, String accountNumberStr) {

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(chequeBookRequestActivity);
        // Returns null if no count was saved, "" if no account matches, or otherwise the
        // acct_type_ value of the matching index. The match uses case-sensitive equals, unlike the
        // flag checks elsewhere.
        if(!sp.contains("account_no"))
            return null;

        String acctypeCode = "";
        int array_number = sp.getInt("account_no",0);
        for (int i = 0; i <array_number; i++) {

            String accNo = SecurityUtils.decrypt(sp.getString("account_" + i, ""));
            if(accNo.equals(accountNumberStr)) {
                acctypeCode = PrefKeyBuilder.getDecryptedString("acct_type_", i, sp, "");
                // Stopping at the first match means a number stored twice resolves to its lowest
                // index.
                break;
            }
        }

        return acctypeCode;
    }


    /**
     * return accounts which are enabled for bbps payment
     * if no record found then return empty arraylist
     * @return arraylist
     */
    public static ArrayList getBbpsAccounts(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.contains("account_no"))
            return null;

        int array_number = sp.getInt("account_no", 0);
        ArrayList acc_numbers = new ArrayList();
        for (int i = 0; i < array_number; i++) {

            // Only "Y", ignoring case, enables an account for BBPS; any other value leaves it out.
            String accNo = SecurityUtils.decrypt(sp.getString("bbps_" + i, ""));

            if (accNo.equalsIgnoreCase("Y"))
                acc_numbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return acc_numbers;
    }

    /**
     * func to fetch the accounts
     * which are in active or opened state.
     * @return arraylist
     */
    public static ArrayList getActiveOrOpenAccounts(BaseActivity context)
    {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains("account_no"))
            return null;

        int arrayNumber=sp.getInt("account_no", 0);
        ArrayList accNumbers=new ArrayList();

        for(int i=0; i< arrayNumber; i++){
            // Statuses "A" and "O" both count, ignoring case; any other value is skipped.
            String status = PrefKeyBuilder.getDecryptedString("ATM_STATUS", i, sp, "");
            if(status.equalsIgnoreCase("A") || status.equalsIgnoreCase("O"))
                accNumbers.add(SecurityUtils.decrypt((sp.getString("account_" + i, ""))));
        }

        return accNumbers;
    }

    public static void clearPreferences(Context context){
        try{
            SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor=preferences.edit();
            // Removes every key in the default file, including the account count, so all list
            // getters then return null. The separate file read by getStoredFlag and
            // getStoredUserId is untouched.
            editor.clear();
            editor.apply();
        }
        catch (Exception e){
            // A failure is only logged; the caller is not told whether the clear happened.
            Log.e("Myshared exception: ",e.toString());
        }
    }
}
