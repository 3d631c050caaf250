/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.alretra.ecoc.http.request;

public class nativePayResult {
}
