/*
 * Declares a public class with no fields or methods.
 */
package com.pelvivel.fund.util;

public class RegisterUtil {
}
