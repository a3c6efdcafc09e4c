package com.example.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the files modified within the 24 hours before the given time, the life of a status.
 */
class RecentFileFilter implements FileFilter {

    private static final long STATUS_LIFE = 24L * 60 * 60 * 1000;

    private final long now;

    RecentFileFilter(long now) {
        this.now = now;
    }

    @Override
    public boolean accept(File file) {
        return now - file.lastModified() < STATUS_LIFE;
    }
}
