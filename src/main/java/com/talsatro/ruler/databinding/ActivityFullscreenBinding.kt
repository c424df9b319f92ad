/*
 * Holds typed references to the views of the full-screen ruler layout, each looked up once by id
 * from the root view when the binding is built.
 */
package com.talsatro.ruler.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.google.android.gms.ads.AdView
import com.talsatro.ruler.EnhanceRulerView
import com.talsatro.ruler.R

/**
 * The binding of layout activity_fullscreen, one field per view with an id.
 */
class ActivityFullscreenBinding(root: View) : ViewDataBinding(root) {
    /**
     * The !! makes construction fail with a NullPointerException as soon as the layout lacks this
     * id, not on first use.
     */
    val rulerView: EnhanceRulerView = root.findViewById(R.id.ruler_view)!!
    val textView: TextView = root.findViewById(R.id.text_view)!!
    val btnRecord: Button = root.findViewById(R.id.btn_record)!!
    val tvRecord1: TextView = root.findViewById(R.id.tv_record1)!!
    val tvRecord2: TextView = root.findViewById(R.id.tv_record2)!!
    val tvRecord3: TextView = root.findViewById(R.id.tv_record3)!!
    /**
     * Without !!, a layout that has no ad_view still binds, and this field is null.
     */
    val adView: AdView? = root.findViewById(R.id.ad_view)
}
