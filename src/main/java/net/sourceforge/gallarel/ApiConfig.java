/*
 * Holds application IDs and keys as public static, non-final strings, so any class can read them
 * by class name and any code can reassign them at runtime, changing what later readers see.
 */
package net.sourceforge.gallarel;

public class ApiConfig {
    /**
     * 微信APPID
     */
    public static String wxAppId ="YOUR_WX_APP_ID";
    /**
     * 微信APPSECRET
     */
    public static String wxAppSecret ="YOUR_WX_APP_SECRET";

    /**
     *QQAPPID
     */
    public static String qqAppId ="YOUR_QQ_APP_ID";

    /**
     * QQKEY
     */
    public static String qqAppKey ="YOUR_QQ_APP_KEY";

    public static String secondaryAppId = "YOUR_SECONDARY_APP_ID";

    public static String partnerKey = "YOUR_PARTNER_KEY";
    public static String apiKeyHex = "YOUR_API_KEY";
    public static String apiSecret = "YOUR_API_SECRET";
    public static String customerServiceId ="YOUR_CUSTOMER_SERVICE_ID";
}
