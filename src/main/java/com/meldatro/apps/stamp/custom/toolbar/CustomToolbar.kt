package com.meldatro.apps.stamp.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * The screens' toolbar: an androidx Toolbar whose up arrow can be shown or hidden and whose
 * navigation button is the back button.
 */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    fun setOnBackClickListener(listener: View.OnClickListener?) {
        setNavigationOnClickListener(listener)
    }

    fun setDisplayHomeAsUpEnabled(show: Boolean) {
        navigationIcon = if (show) androidx.appcompat.content.res.AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material) else null
    }
}
