/*
 * Hosts a data-bound dialog for choosing dots on a posture feature. The arguments bundle supplies
 * a SelectModelDotsArgs, which seeds the view model once the view exists. The view model then
 * emits a one-shot selection event, and the dialog closes and passes the resulting
 * PostureSelectedDotsResult to its listener. The listener defaults to the attached context when
 * that context implements ModelDotsListener.
 */
package com.dalletec.presentation.custom.dialog.select_model_dots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SelectModelDotsBinding as DialogSelectModelDotsBinding
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.viewmodel.SelectModelDotsViewModel
import kotlinx.android.synthetic.main.dialog_select_model_dots.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectModelDotsDialog: BaseDialog(true) {

    private val viewModel: SelectModelDotsViewModel by viewModel()
    /**
     * Read lazily on first use. If the key is absent, the value is null and viewModel.init is
     * never called.
     */
    private val modelArgs: SelectModelDotsArgs? by lazy {
        arguments?.getParcelable<SelectModelDotsArgs>("SELECT_MODEL_DOTS_MODEL_KEY")
    }
    var listener: ModelDotsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DialogSelectModelDotsBinding = DialogSelectModelDotsBinding.inflate(
            inflater,
            container,
            false
        )
        // Bound LiveData then follows the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ctToolbar.onBackButtonClick = View.OnClickListener {
            dismiss()
        }
        modelArgs?.let { viewModel.init(it) }

        viewModel.dotSelectionEvents.observeEvent(viewLifecycleOwner) {
            // Dismiss runs before the callback, so the listener is called while the dialog is
            // already closing.
            dismiss()
            listener?.onResultSelected(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This overwrites any listener assigned earlier, so a custom listener must be set after
        // attachment.
        listener = context as? ModelDotsListener
    }

    interface ModelDotsListener {
        fun onResultSelected(result: PostureSelectedDotsResult)
    }
}
