/*
 * Describes a site plan as a background image with its integer width and height, buildings sorted
 * into on-sale, waiting and sold-out lists, and a share block. All three lists use the same
 * building type, which positions a building by float x and y and nests house types that in turn
 * hold rooms. Every field is read-only from here and starts as null, 0 or 0f until written from
 * outside the class.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class SandBean {

    private BuildingsBean buildings;
    private ShareBean share;
    private SandTableBean sand_table;

    public BuildingsBean getBuildings() {
        return buildings;
    }

    public ShareBean getShare() {
        return share;
    }

    public SandTableBean getSand_table() {
        return sand_table;
    }

    /**
     * The three lists share OnSaleBean as their element type, so a building's list alone tells its
     * group and the type itself carries status_name as a separate string.
     */
    public static class BuildingsBean {

        private List<OnSaleBean> on_sale;
        private List<OnSaleBean> waiting_sale;
        private List<OnSaleBean> sold_out;

        public List<OnSaleBean> getOn_sale() {
            return on_sale;
        }

        public List<OnSaleBean> getWaiting_sale() {
            return waiting_sale;
        }

        public List<OnSaleBean> getSold_out() {
            return sold_out;
        }

        public static class OnSaleBean {

            private List<HouseTypeBean> house_type;
            private String name;
            /**
             * Position is kept as floats while SandTableBean keeps width and height as ints;
             * nothing here relates the two or states their unit.
             */
            private float x;
            private float y;
            private String status_name;
            private String opening_date;
            private String launch_date;
            private String unit;
            private String floor;

            public List<HouseTypeBean> getHouse_type() {
                return house_type;
            }

            public String getName() {
                return name;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getOpening_date() {
                return opening_date;
            }

            public String getLaunch_date() {
                return launch_date;
            }

            public String getUnit() {
                return unit;
            }

            public String getFloor() {
                return floor;
            }

            /**
             * House type info is one string beside the list of rooms, so a house type with a null
             * or empty rooms list still has a label.
             */
            public static class HouseTypeBean {

                private List<RoomsBean> rooms;
                private String house_type_info;

                public List<RoomsBean> getRooms() {
                    return rooms;
                }

                public String getHouse_type_info() {
                    return house_type_info;
                }

                public static class RoomsBean {

                    /**
                     * Status is an int that reads 0 when never written; the codes it may take are
                     * not defined here.
                     */
                    private int status;
                    /**
                     * Both the room id and the room number are strings and may differ, so lookups
                     * must use the one the caller expects.
                     */
                    private String id;
                    private String room_num;

                    public int getStatus() {
                        return status;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getRoom_num() {
                        return room_num;
                    }
                }
            }
        }
    }

    /**
     * Has the same four string fields as ShareData but is a separate, non-Serializable type, and
     * no conversion between the two exists here.
     */
    public static class ShareBean {

        private String url;
        private String title;
        private String desp;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesp() {
            return desp;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Width and height are ints and default to 0, so dividing by them to scale the plan needs a
     * zero check.
     */
    public static class SandTableBean {

        private int width;
        private int height;
        private String img;

        public String getImg() {
            return img;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
