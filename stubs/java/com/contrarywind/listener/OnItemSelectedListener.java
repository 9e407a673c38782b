// Stand-in for the Android-PickerView wheel library (com.contrarywind), which Maven Central does
// not serve: told the index the user rolled a WheelView to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
