/*
 * Holds one page of news records, and each record tells the list adapter which row layout to use
 * through getItemType().
 */
package com.velmedex.cjjxj.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a news class.
 */
public class NewsListModel extends BaseModel {

    private List<RecordsBean> records;

    /**
     * A missing records list gives a fresh empty list instead of null.
     */
    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<RecordsBean>() : records;
    }

    public static class RecordsBean extends BaseModel {
        /**
         * Item types the adapter keys its layouts on; each one matches the showType code of the
         * same number.
         */
        public static final int TEXT = 0;
        public static final int IMG_1 = 1;
        public static final int IMG_2 = 2;
        public static final int IMG_MUL = 3;

        private int id;
        private String newsHeadline;
        private String writer;
        private String addTime;
        private String imageUrl;
        private List<String> imageList;
        /**
         * Number of images in imageList.
         */
        private int graphics;
        /**
         * The server's display type: 0 text only, 1 small image, 2 large image, 3 several images.
         */
        private int showType;

        /**
         * Any showType outside 1 to 3 falls back to TEXT, including 0 and unknown codes; for
         * example, showType 5 gives 0 and shows as a text-only row.
         */
        @Override
        public int getItemType() {
            switch (showType) {
                case 1:
                    return IMG_1;
                case 2:
                    return IMG_2;
                case 3:
                    return IMG_MUL;
                default:
                    return TEXT;
            }
        }

        public int getId() {
            return id;
        }

        public String getNewsHeadline() {
            return newsHeadline;
        }

        public String getWriter() {
            return writer;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Returns an empty list when the server sends none, so a several-images row gets an empty
         * list, not null; nothing here keeps graphics equal to this list's size.
         */
        public List<String> getImageList() {
            return imageList == null ? new ArrayList<String>() : imageList;
        }

        public int getGraphics() {
            return graphics;
        }
    }
}
