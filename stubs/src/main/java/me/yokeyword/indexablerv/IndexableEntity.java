// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableEntity, an item that
// names the text it is indexed by.
package me.yokeyword.indexablerv;

/**
 * An item of an {@link IndexableAdapter}; its group is the initial letter of getFieldIndexBy().
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Told the index letter found for the item. */
    void setFieldPinyinIndexBy(String pinyin);
}
