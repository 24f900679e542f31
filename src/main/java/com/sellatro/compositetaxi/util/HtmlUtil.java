/*
 * Declares an empty utility class with no members or behaviour.
 */
package com.sellatro.compositetaxi.util;

public class HtmlUtil {
}
