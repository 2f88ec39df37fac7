/*
 * Resolves the question layout's views by id once at construction, for screens to fill in
 * themselves. Because it binds no variables, executing it changes nothing.
 */
package com.velnevio.eslive.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnevio.eslive.R

/** question_fragment.xml: the question's texts, images, choices and buttons; no variables. */
open class QuestionFragmentBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    /**
     * The class is open, so the second question layout reuses these lookups. Any layout bound
     * through it must contain every one of these ids, or construction throws.
     */
    val shScrollView: ScrollView = root.findViewById(R.id.shScrollView)!!
    val shDisplayLogo: ImageView = root.findViewById(R.id.shDisplayLogo)!!
    val banner: ImageView = root.findViewById(R.id.banner)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val shInstructions: TextView = root.findViewById(R.id.shInstructions)!!
    val questionText: TextView = root.findViewById(R.id.questionText)!!
    val radioGroup: RadioGroup = root.findViewById(R.id.radioGroup)!!
    val scSubmitBtn: Button = root.findViewById(R.id.scSubmitBtn)!!
    val scCancelBtn: Button = root.findViewById(R.id.scCancelBtn)!!
}
