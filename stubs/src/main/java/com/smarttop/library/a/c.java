// Stand-in for the smarttop address selector (com.smarttop.library): its County bean, under the short
// class name the app uses (a.c).
package com.smarttop.library.a;

/**
 * A 区县: id {@code a}, name {@code b}.
 */
public class c {
    /** Id, unique within its level. */
    public int a;
    /** Name, e.g. as shown in the selector. */
    public String b;

    public c(int id, String name) {
        this.a = id;
        this.b = name;
    }
}
