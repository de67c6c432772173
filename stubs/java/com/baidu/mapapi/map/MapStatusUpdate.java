// Stand-in for the Baidu map SDK (com.baidu.mapapi): a camera change to apply to the map.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
