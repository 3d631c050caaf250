/*
 * Declares an empty class; it holds no fields or methods.
 */
package com.alretra.ecoc.util;

public class PreferenceManager {}
