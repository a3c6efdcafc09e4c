/*
 * Describes one status video with a type code, a path and a name from the constructor, plus saved
 * and selected flags that start false.
 */
package com.example.model;

import java.io.Serializable;

public class StatusVideoItem implements Serializable
{
    public int type;
    public String path;
    public String fileName;
    /**
     * VideosLoadTask sets saved on these items, and VideosFragment toggles selected in type 5
     * mode.
     */
    public boolean saved=false,selected=false;

    public StatusVideoItem(int fileType, String filePath,String fileName) {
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
