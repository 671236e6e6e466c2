/*
 * Holds a list of video records, each with an id, name, add time and a list of tag entries, as
 * getter and setter beans whose field names match the keys of the sample record shown below. Every
 * level implements Serializable, so a whole tree of records can be serialized together, provided
 * the stored lists and their elements are serializable.
 */
package com.torrato.aomeijia.ui.recommended.model;

import java.io.Serializable;
import java.util.List;

public class BaseVideoModel implements Serializable {

    /**
     * Stays null until setDatas is called; getDatas hands back this same list reference, so
     * changes made through it show up here.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * All four fields are strings, including the id and the add time, so any numeric comparison or
     * sorting needs a conversion first.
     */
    public static class DatasBean implements Serializable {
        /**
         * vc_id : 3
         * vc_name : dddddd
         * vc_addtime : 0
         * vc_tag : [{"vc_tag_id":"9","vc_id":"3","vc_tag_name":"美容"},{"vc_tag_id":"10","vc_id":"3","vc_tag_name":"健康"}]
         */

        private String vc_id;
        private String vc_name;
        private String vc_addtime;
        private List<VcTagBean> vc_tag;

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getVc_name() {
            return vc_name;
        }

        public void setVc_name(String vc_name) {
            this.vc_name = vc_name;
        }

        public String getVc_addtime() {
            return vc_addtime;
        }

        public void setVc_addtime(String vc_addtime) {
            this.vc_addtime = vc_addtime;
        }

        public List<VcTagBean> getVc_tag() {
            return vc_tag;
        }

        public void setVc_tag(List<VcTagBean> vc_tag) {
            this.vc_tag = vc_tag;
        }

        /**
         * In the sample, each tag carries the same vc_id as its parent record, 3, alongside its
         * own tag id and name.
         */
        public static class VcTagBean implements Serializable {
            /**
             * vc_tag_id : 9
             * vc_id : 3
             * vc_tag_name : 美容
             */

            private String vc_tag_id;
            private String vc_id;
            private String vc_tag_name;

            public String getVc_tag_id() {
                return vc_tag_id;
            }

            public void setVc_tag_id(String vc_tag_id) {
                this.vc_tag_id = vc_tag_id;
            }

            public String getVc_id() {
                return vc_id;
            }

            public void setVc_id(String vc_id) {
                this.vc_id = vc_id;
            }

            public String getVc_tag_name() {
                return vc_tag_name;
            }

            public void setVc_tag_name(String vc_tag_name) {
                this.vc_tag_name = vc_tag_name;
            }
        }
    }
}
