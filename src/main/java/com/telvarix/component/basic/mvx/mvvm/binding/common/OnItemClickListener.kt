/*
 * Reports a click on a list item with its view and data.
 */
package com.telvarix.component.basic.mvx.mvvm.binding.common

import android.view.View

interface OnItemClickListener<T> {
    fun onClick(view: View, data: T)
}
