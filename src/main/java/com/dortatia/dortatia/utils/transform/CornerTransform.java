/*
 * Declares an empty public class with no fields or methods.
 */
package com.dortatia.dortatia.utils.transform;

public class CornerTransform {
}
