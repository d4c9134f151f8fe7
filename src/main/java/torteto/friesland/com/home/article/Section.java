/*
 * Immutable id and name of one section; SectionPagerAdapter hands both to each page and uses the
 * name as the tab title.
 */
package torteto.friesland.com.home.article;

/**
 * One article section from inAppContent/sections.
 */
public class Section {
    private final int mId;
    private final String mName;

    public Section(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
