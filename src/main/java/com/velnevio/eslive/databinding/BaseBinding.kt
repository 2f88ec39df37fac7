package com.velnevio.eslive.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * What the bindings the data-binding compiler would generate share (no such compiler runs here):
 * a binding is pending until executeBindings has bound the layout's variables to its views.
 */
abstract class BaseBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    private var dirty = true

    init {
        setRootTag(root)
    }

    /** Shows the layout's variables in its views. */
    protected open fun bindVariables() {}

    override fun executeBindings() {
        dirty = false
        bindVariables()
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
