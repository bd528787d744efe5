// Stand-in for the smarttop address selector (com.smarttop.library): its City bean, under the short
// class name the app uses (a.b_2).
package com.smarttop.library.a;

/**
 * A 市: id {@code a}, name {@code b}.
 */
public class b_2 {
    /** Id, unique within its level. */
    public int a;
    /** Name, e.g. as shown in the selector. */
    public String b;

    public b_2(int id, String name) {
        this.a = id;
        this.b = name;
    }
}
