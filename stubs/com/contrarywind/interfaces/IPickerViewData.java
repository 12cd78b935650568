/*
 * Stand-in for the wheel view that Android-PickerView 4.x shows, which no registry serves: an
 * option that names itself in the picker.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
