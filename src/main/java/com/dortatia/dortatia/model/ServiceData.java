package com.dortatia.dortatia.model;

/**
 * Answer of the service index and live booking calls; the app reads only the envelope around it.
 */
public class ServiceData {
}
