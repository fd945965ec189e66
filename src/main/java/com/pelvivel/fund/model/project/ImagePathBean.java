/*
 * Holds a reply whose message carries a list of File_pathEntity paths, with a toString that prints
 * the whole chain.
 */
package com.pelvivel.fund.model.project;

import java.util.List;

public class ImagePathBean {

    private Detail2Bean message;

    public Detail2Bean getMessage() {
        return message;
    }

    public void setMessage(Detail2Bean message) {
        this.message = message;
    }

    /**
     * Chains through Detail2Bean.toString and the list's own toString to each
     * File_pathEntity.toString, so one call prints every path.
     */
    @Override
    public String toString() {
        return "ImagePathBean{" +
                "message=" + message +
                '}';
    }

    public class Detail2Bean {

        private List<File_pathEntity> file_path;

        /**
         * The accessors are named attach_list but read and write the file_path field. Code that
         * maps by accessor name and code that maps by field name therefore see different keys.
         */
        public List<File_pathEntity> getAttach_list() {
            return file_path;
        }

        public void setAttach_list(List<File_pathEntity> attach_list) {
            this.file_path = attach_list;
        }

        @Override
        public String toString() {
            return "Detail2Bean{" +
                    "file_path=" + file_path +
                    '}';
        }

    }
}
