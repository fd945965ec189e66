/*
 * Holds one file's full path as a String and implements Serializable; ImagePathBean and
 * ItemDetail088Response carry lists of it.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class File_pathEntity implements Serializable {

    private String file_fullpath;


    public void setFile_fullpath(String file_fullpath) {
        this.file_fullpath = file_fullpath;
    }

    public String getFile_fullpath() {
        return file_fullpath;
    }

    /**
     * Wraps the path in single quotes, so a null path prints as 'null'.
     */
    @Override
    public String toString() {
        return "File_pathEntity{" +
                "file_fullpath='" + file_fullpath + '\'' +
                '}';
    }
}
