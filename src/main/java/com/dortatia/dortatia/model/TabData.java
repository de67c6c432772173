package com.dortatia.dortatia.model;

/**
 * One entry of the order tab list; the app reads only the envelope around it.
 */
public class TabData {
}
