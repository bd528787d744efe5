// Stand-in for the smarttop address selector (com.smarttop.library): widget.OnAddressSelectedListener.
package com.smarttop.library.widget;

import com.smarttop.library.a.b_2;
import com.smarttop.library.a.c;
import com.smarttop.library.a.d;
import com.smarttop.library.a.e;

/**
 * The address picked in a selector: province, city, county and street; a level not picked is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(d province, b_2 city, c county, e street);
}
