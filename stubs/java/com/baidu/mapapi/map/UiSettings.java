// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map's UI settings object (nothing is set on it here).
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }
}
