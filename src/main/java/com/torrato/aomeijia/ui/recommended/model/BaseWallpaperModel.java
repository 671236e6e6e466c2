/*
 * Holds a list of wallpaper records, each with an id, file name, add time, delete state and its
 * tags, in the same getter and setter shape as the video model. The nested classes implement
 * Serializable, so the full tree can be serialized as one object when the stored lists are
 * serializable too.
 */
package com.torrato.aomeijia.ui.recommended.model;

import java.io.Serializable;
import java.util.List;

public class BaseWallpaperModel implements Serializable {

    /**
     * Null until setDatas runs; the getter returns the same list reference rather than a copy.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Unlike the video record, wc_id and wc_addtime are int here, so they read as 0 when never
     * set, while delete_state stays a string.
     */
    public static class DatasBean implements Serializable {
        /**
         * wc_id : 3
         * wc_name : 254634-143BG56.jpg
         * wc_addtime : 0
         * delete_state : 0
         * wc_tag : [{"wc_tag_id":"1","wc_id":"3","wc_tag_name":"美容"}]
         */

        private int wc_id;
        private String wc_name;
        private int wc_addtime;
        /**
         * Kept as text, so a check against the sample value 0 must compare strings, not numbers.
         */
        private String delete_state;
        private List<WcTagBean> wc_tag;

        public int getWc_id() {
            return wc_id;
        }

        public void setWc_id(int wc_id) {
            this.wc_id = wc_id;
        }

        public String getWc_name() {
            return wc_name;
        }

        public void setWc_name(String wc_name) {
            this.wc_name = wc_name;
        }

        public int getWc_addtime() {
            return wc_addtime;
        }

        public void setWc_addtime(int wc_addtime) {
            this.wc_addtime = wc_addtime;
        }

        public String getDelete_state() {
            return delete_state;
        }

        public void setDelete_state(String delete_state) {
            this.delete_state = delete_state;
        }

        public List<WcTagBean> getWc_tag() {
            return wc_tag;
        }

        public void setWc_tag(List<WcTagBean> wc_tag) {
            this.wc_tag = wc_tag;
        }

        /**
         * A tag's wc_id is a String while the parent's wc_id is an int, so matching a tag to its
         * record, 3 against "3" in the sample, needs a conversion.
         */
        public static class WcTagBean implements Serializable {
            /**
             * wc_tag_id : 1
             * wc_id : 3
             * wc_tag_name : 美容
             */

            private String wc_tag_id;
            private String wc_id;
            private String wc_tag_name;

            public String getWc_tag_id() {
                return wc_tag_id;
            }

            public void setWc_tag_id(String wc_tag_id) {
                this.wc_tag_id = wc_tag_id;
            }

            public String getWc_id() {
                return wc_id;
            }

            public void setWc_id(String wc_id) {
                this.wc_id = wc_id;
            }

            public String getWc_tag_name() {
                return wc_tag_name;
            }

            public void setWc_tag_name(String wc_tag_name) {
                this.wc_tag_name = wc_tag_name;
            }
        }
    }
}
