/*
 * Stand-in for the Play licensing client's Policy type, which the checker is handed.
 */
package com.google.android.vending.licensing;

public interface Policy {
}
