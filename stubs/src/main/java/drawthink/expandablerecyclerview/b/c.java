// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview): the group entry of an
// expandable list, under the short name the app uses (b.c). The app only names the type (the
// element type of a list it declares), so no member is called.
package drawthink.expandablerecyclerview.b;

/**
 * A group of an expandable list.
 */
public class c {
}
