/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dortatia.dortatia.model;

public class InvestData {

}
