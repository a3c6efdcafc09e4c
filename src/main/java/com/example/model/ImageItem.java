/*
 * Describes one status image with a numeric type code, a path and a name fixed by the constructor,
 * and two mutable flags.
 */
package com.example.model;

import java.io.Serializable;

public class ImageItem implements Serializable
{
    public int type;
    public String path;
    public String fileName;
    /**
     * Both flags start false. ImagesLoadTask sets saved for type 5, ImagesFragment toggles
     * selected, and toString omits both.
     */
    public boolean saved=false,selected=false;

    public ImageItem(int fileType, String filePath,String fileName) {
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
