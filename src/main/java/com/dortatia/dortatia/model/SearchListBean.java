package com.dortatia.dortatia.model;

/**
 * Answer of the house list search; the app reads only the envelope around it.
 */
public class SearchListBean {
}
