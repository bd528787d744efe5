// Stand-in for the smarttop address selector (com.smarttop.library): widget.OnAddressSelectedListener.
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

/**
 * The address picked in a selector: province, city, county and street; a level not picked is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
