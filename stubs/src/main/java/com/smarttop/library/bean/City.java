// Stand-in for the smarttop address selector (com.smarttop.library): its City bean.
package com.smarttop.library.bean;

/**
 * A 市, with its id and name.
 */
public class City {
    /** Id, unique within its level. */
    public int id;
    /** Name, e.g. as shown in the selector. */
    public String name;

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
