/*
 * Empty class; LoanSelectData's nested LanguageBean is a different type with key and value.
 */
package com.dortatia.dortatia.model;

public class LanguageBean {

}
