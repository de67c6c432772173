/*
 * Wraps one object, with an optional int, for a multi-type list adapter; getItemType turns the
 * wrapped value into one of nine view-type constants, or -1 when nothing matches.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiDiscovery implements MultiItemEntity {
    public static final int BANNER_ITEM = 100;
    public static final int HOME_AD = 500;
    public static final int HOME_DESTINATION = 300;
    public static final int HOME_HOUSE = 400;
    public static final int HOME_LUPAI = 600;
    public static final int HOME_BRANDS = 700;
    public static final int HOME_SERVICE = 800;
    public static final int HOME_BOTTOM = 900;
    public static final int HOME_FEATURED = 1000;

    private Object mObj;
    /**
     * Only used to split banner lists; the one-argument constructor leaves it at 0.
     */
    private int type;

    public MultiDiscovery(Object mObj) {
        this.mObj = mObj;
    }

    public MultiDiscovery(Object mObj, int type) {
        this.mObj = mObj;
        this.type = type;
    }

    // The view type follows the class of the wrapped object, or of the first element of a wrapped list
    @Override
    public int getItemType() {
        if (mObj instanceof DiscoveryBean) {
            return HOME_FEATURED;
        } else if (mObj instanceof List && ((List) mObj).size() != 0 && ((List) mObj).get(0) != null) {
            Object o = ((List) mObj).get(0);
            if (o instanceof DiscoveryBean.BannerBean) {
                // A positive type marks the banner list as BANNER_ITEM (100); 0, the default, or
                // any negative value gives HOME_AD (500).
                if(type>0){
                    return BANNER_ITEM;
                }else{
                    return HOME_AD;
                }
            } else if (o instanceof DiscoveryBean.HouseBean) {
                return HOME_HOUSE;
            } else if (o instanceof DiscoveryBean.HotDestinationBean) {
                return HOME_DESTINATION;
            }else if (o instanceof DiscoveryBean.LupaiBean) {
                return HOME_LUPAI;
            }else if (o instanceof DiscoveryBean.BrandsBean) {
                return HOME_BRANDS;
            }else if (o instanceof DiscoveryBean.ServiceBean) {
                return HOME_SERVICE;
            }else if (o instanceof DiscoveryBean.BottomBean) {
                return HOME_BOTTOM;
            }
        }
        return -1;
    }

    public Object getObj() {
        return mObj;
    }
}
