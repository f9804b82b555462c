/*
 * Shared by the Db base classes: they pass themselves and the position of their binding type
 * argument, and get back a binding built by reflection on the generated class's static inflate.
 */
package com.garrilix.mvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates a data-binding class named by a generic argument of the given object's class.
 */
object ViewBindExt {

    /**
     * Walks up from [any]'s class to the first generic superclass whose argument [index] is a
     * ViewDataBinding class and calls that class's static inflate. Returns null when none is found.
     * [component] is the DataBindingComponent handed to inflate (null: the default one).
     */
    @JvmStatic
    fun <VB : ViewDataBinding> anyInflateBindingWithGeneric(
        any: Any,
        index: Int,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
        component: Any?
    ): VB? {
        var clazz: Class<*>? = any.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            // The bound check skips superclasses with fewer type arguments.
            if (type is ParameterizedType && index < type.actualTypeArguments.size) {
                val arg = type.actualTypeArguments[index]
                // Takes the raw class of a generic argument; a type variable is not a Class and is
                // skipped.
                val bindingClass = (if (arg is ParameterizedType) arg.rawType else arg) as? Class<*>
                // Example: for MyFragment : BaseDbFragment<MyVm, FragMyBinding>, index 1 yields
                // FragMyBinding; index 0 finds MyVm, which is not a binding, walks on through
                // non-generic superclasses and ends with null.
                if (bindingClass != null && ViewDataBinding::class.java.isAssignableFrom(bindingClass)) {
                    @Suppress("UNCHECKED_CAST")
                    return if (component == null) {
                        // getMethod throws NoSuchMethodException when the class has no such public
                        // inflate.
                        bindingClass.getMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                        ).invoke(null, inflater, parent, attachToParent) as VB
                    } else {
                        // Any::class.java is Object, matching the component parameter of the
                        // generated four-argument inflate.
                        bindingClass.getMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType, Any::class.java
                        ).invoke(null, inflater, parent, attachToParent, component) as VB
                    }
                }
            }
            clazz = clazz.superclass
        }
        return null
    }
}
