/*
 * Holds one media file's numeric type code, path and file name, set by the constructor, plus a
 * saved flag that starts false. The class is Serializable, and toString reports only the three
 * constructor values.
 */
package com.example.model;

import java.io.Serializable;

public class MixedMediaItem implements Serializable
{
    public int type;
    public String path;
    public String fileName;
    public boolean saved=false;

    public MixedMediaItem(int fileType, String filePath,String fileName) {
        this.type = fileType;
        this.path = filePath;
        this.fileName= fileName;
    }


    @Override
    public String toString() {
        return "ModelStatus{" +
                "fileType=" + type +
                ", filePath='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
