package com.dortatia.dortatia.model;

/**
 * One news channel of NewsNav; nothing reads its fields.
 */
public class NewsChannelData {
}
