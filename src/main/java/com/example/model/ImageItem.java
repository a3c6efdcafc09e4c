/*
 * Describes one status image with a numeric type code, a path and a name fixed by the constructor,
 * and two mutable flags.
 */
package com.example.model;

import java.io.Serializable;

public class ImageItem implements Serializable
{
    public int fileType;
    public String filePath;
    public String fileName;
    /**
     * Both flags start false. ImagesLoadTask sets saved for type 5, ImagesFragment toggles
     * selected, and toString omits both.
     */
    public boolean saved=false,selected=false;

    public ImageItem(int fileType, String filePath,String fileName) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName= fileName;
    }


    @Override
    public String toString() {
        return "ModelStatus{" +
                "fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
