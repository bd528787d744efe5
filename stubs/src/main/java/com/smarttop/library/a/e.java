// Stand-in for the smarttop address selector (com.smarttop.library): its Street bean, under the short
// class name the app uses (a.e).
package com.smarttop.library.a;

/**
 * A 街道: id {@code a}, name {@code b}.
 */
public class e {
    /** Id, unique within its level. */
    public int a;
    /** Name, e.g. as shown in the selector. */
    public String b;

    public e(int id, String name) {
        this.a = id;
        this.b = name;
    }
}
