/*
 * Holds a template's name, a count and a thumbnail drawable id, all fixed at construction;
 * TemplateAdapter shows the name and the thumbnail.
 */
package unnamed;

/**
 * One entry of the template picker.
 */
public class TemplateItem {
    public final String name;
    public final int count;
    public final int thumbnail;

    public TemplateItem(String name, int count, int thumbnail) {
        this.name = name;
        this.count = count;
        this.thumbnail = thumbnail;
    }
}
