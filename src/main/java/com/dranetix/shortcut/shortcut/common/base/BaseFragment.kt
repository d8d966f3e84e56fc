/*
 * Base fragment that inflates a view binding in onCreateView and returns its root, then runs
 * initView and initObserves from onViewCreated, so both hooks see a binding that is already
 * inflated. The nullable copy is cleared in onDestroyView.
 */
package com.dranetix.shortcut.shortcut.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<Bind : ViewBinding> : Fragment() {
    private var _binding: Bind? = null
    /**
     * Reassigned on every onCreateView, so after the view is recreated it refers to the new views.
     */
    lateinit var binding: Bind

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Bind

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserves()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = getViewBinding(inflater, container)
        binding = _binding as Bind
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserves()

    }
}
