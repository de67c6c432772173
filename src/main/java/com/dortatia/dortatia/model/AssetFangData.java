/*
 * An empty class with no fields or methods, only the default constructor.
 */
package com.dortatia.dortatia.model;

public class AssetFangData {

}
