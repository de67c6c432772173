package com.dortatia.dortatia.model;

/**
 * Answer of the system settings call; the app reads only the envelope around it.
 */
public class SystemSet {
}
