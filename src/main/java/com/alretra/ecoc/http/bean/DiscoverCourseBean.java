/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.alretra.ecoc.http.bean;

public class DiscoverCourseBean {
}
