package model;

/**
 * A file listed by name and path (created GIFs, extracted frame folders).
 */
public class FolderItem {

    public String name;
    public String path;
}
