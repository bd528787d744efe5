// Stand-in for the smarttop address selector (com.smarttop.library): its Province bean, under the short
// class name the app uses (a.d).
package com.smarttop.library.a;

/**
 * A 省: id {@code a}, name {@code b}.
 */
public class d {
    /** Id, unique within its level. */
    public int a;
    /** Name, e.g. as shown in the selector. */
    public String b;

    public d(int id, String name) {
        this.a = id;
        this.b = name;
    }
}
