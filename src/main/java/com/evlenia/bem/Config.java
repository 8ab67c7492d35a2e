/*
 * Holds the billing constants shared by BaseActivity, IntroActivity and Rope2: the credentials
 * passed to each BillingProcessor and the two product IDs checked for purchase.
 */
package com.evlenia.bem;

public class Config {

    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP = "iap.ropee.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.ropee.9.99";
    public static final String MERCHANT_ID = null; // PUT YOUR MERCHANT KEY HERE;
                                                   // put null if you don't have one
}
