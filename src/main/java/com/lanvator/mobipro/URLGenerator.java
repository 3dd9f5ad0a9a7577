/*
 * Builds every server address from the server_url string resource: it adds a folder per service,
 * and for the static pages a page name under pages/.
 */
package com.lanvator.mobipro;

public class URLGenerator {

    public static int urlType = 0;

    // the bank's server address is the one setting R.string.server_url
    public static String getServerURL() {
        // App.instance must be set before any getter runs, since each call reads the resource
        // again.
        return App.instance.getString(R.string.server_url);
    }

    public static String getBASEURL() {
        return getServerURL() + "mobipro/";
    }

    public static String getBASEIMPSURL() {
        return getServerURL() + "imps/";
    }

    public static String getBASEBBPSAPI() {
        return getServerURL() + "bbps/";
    }

    public static String getBASEATMPINAPI() {
        return getServerURL() + "atmpin/";
    }

    public static String getBASEFAQPRIVACY() {
        return getServerURL() + "pages/";
    }

    /**
     * getEMIPage gives server_url followed by pages/emi.html; the other page getters differ only
     * in the file name.
     */
    public static String getEMIPage() {
        return getBASEFAQPRIVACY() + "emi.html";
    }

    public static String getFDPage() {
        return getBASEFAQPRIVACY() + "fd.html";
    }

    public static String getLoanRatePage() {
        return getBASEFAQPRIVACY() + "loanRate.html";
    }

    public static String getDepositeRatePage() {
        return getBASEFAQPRIVACY() + "depositRate.html";
    }

    public static String getConatctusPage() {
        return getBASEFAQPRIVACY() + "contactUs.html";
    }
}
