/*
 * Stand-in for the Play licensing client's StrictPolicy: allows nothing the server has not allowed.
 */
package com.google.android.vending.licensing;

public class StrictPolicy implements Policy {
}
