// Stand-in for the smarttop address selector (com.smarttop.library): its County bean.
package com.smarttop.library.bean;

/**
 * A 区县, with its id and name.
 */
public class County {
    /** Id, unique within its level. */
    public int id;
    /** Name, e.g. as shown in the selector. */
    public String name;

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
