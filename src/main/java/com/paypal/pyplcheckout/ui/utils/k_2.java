/*
 * Declares an empty final class with no fields or methods.
 */
package com.paypal.pyplcheckout.ui.utils;

public final class k_2 {
}
