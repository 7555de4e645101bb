// Stand-in for the Matisse gallery picker (com.zhihu.matisse): where a photo taken from the picker is
// stored (public Pictures or the app's own Pictures folder, a sub-directory) and the FileProvider
// authority that shares it with the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
