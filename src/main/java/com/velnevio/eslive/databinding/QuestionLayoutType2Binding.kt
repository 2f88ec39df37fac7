package com.velnevio.eslive.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** question_layout_type_2.xml: the same views by id as question_fragment.xml, laid out otherwise. */
class QuestionLayoutType2Binding(component: DataBindingComponent?, root: View) : QuestionFragmentBinding(component, root)
