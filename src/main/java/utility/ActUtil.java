/*
 * Three addresses, with the paths myip, myip/2 and myip/3, built directly on getServerURL rather
 * than on the mobipro/ base.
 */
package utility;

import com.lanvator.mobipro.URLGenerator;

public class ActUtil {

    public static String getIpURL1() {
        return URLGenerator.getServerURL() + "myip";
    }

    public static String getIpURL2() {
        return URLGenerator.getServerURL() + "myip/2";
    }

    public static String getIpURL3() {
        return URLGenerator.getServerURL() + "myip/3";
    }
}
