// Stand-in for the billing client's record of a purchase; the app reads none of it.
package com.anjlab.android.iab.v3;

/**
 * Empty here, unlike the library's class, which carries purchase data.
 */
public class TransactionDetails {
}
