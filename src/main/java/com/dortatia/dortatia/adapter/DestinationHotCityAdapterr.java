package com.dortatia.dortatia.adapter;

/**
 * 目的地热门城市Adapter
 */
public class DestinationHotCityAdapterr {
}
