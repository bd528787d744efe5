// Stand-in for the smarttop address selector (com.smarttop.library): its Street bean.
package com.smarttop.library.bean;

/**
 * A 街道, with its id and name.
 */
public class Street {
    /** Id, unique within its level. */
    public int id;
    /** Name, e.g. as shown in the selector. */
    public String name;

    public Street(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
