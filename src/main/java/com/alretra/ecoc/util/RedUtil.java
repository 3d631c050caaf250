/*
 * Declares an empty class with no fields or methods.
 */
package com.alretra.ecoc.util;

public class RedUtil {

}
