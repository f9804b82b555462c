// Stands in for me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel of the JetpackMvvm library: the view-model
// base class the screens' view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
