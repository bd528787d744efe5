// Stand-in for the smarttop address selector (com.smarttop.library): its Province bean.
package com.smarttop.library.bean;

/**
 * A 省, with its id and name.
 */
public class Province {
    /** Id, unique within its level. */
    public int id;
    /** Name, e.g. as shown in the selector. */
    public String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
