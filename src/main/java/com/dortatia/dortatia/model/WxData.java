package com.dortatia.dortatia.model;

/**
 * Answer of the WeChat code login; the app reads only the envelope around it.
 */
public class WxData {
}
