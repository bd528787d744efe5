// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview): bean.RecyclerViewData,
// the data of one group of an expandable list. The app only names the type (the element type of
// a list it declares), so no member is called.
package drawthink.expandablerecyclerview.bean;

/**
 * A group of an expandable list.
 */
public class RecyclerViewData {
}
