/*
 * Declares an empty class with no fields or methods.
 */
package com.dortatia.dortatia.utils;

public class RxView {
}
