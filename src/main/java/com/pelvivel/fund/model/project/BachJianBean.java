/*
 * Holds a reply whose message carries a list of attachments, each an ImageList with a full file
 * path and a file name. Callers read getMessage().getAttach_list() and then each entry's fields.
 * DetailBean and ImageList are non-static inner classes, so each instance is tied to an enclosing
 * BachJianBean.
 */
package com.pelvivel.fund.model.project;

import java.util.List;

public class BachJianBean {

    private DetailBean message;

    public DetailBean getMessage() {
        return message;
    }

    public void setMessage(DetailBean message) {
        this.message = message;
    }


    public  class DetailBean {

        private List<ImageList> attach_list;

        public List<ImageList> getAttach_list() {
            return attach_list;
        }

        public void setAttach_list(List<ImageList> attach_list) {
            this.attach_list = attach_list;
        }
    }
    
    public  class ImageList {

        private String file_fullpath;
        private String file_name;

        public String getFile_fullpath() {
            return file_fullpath;
        }

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        /**
         * Prints both fields inside single quotes, so a null field shows as 'null' rather than
         * failing.
         */
        @Override
        public String toString() {
            return "ImageList{" +
                    "file_fullpath='" + file_fullpath + '\'' +
                    ", file_name='" + file_name + '\'' +
                    '}';
        }
    }
}
