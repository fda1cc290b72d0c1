/*
 * Builds a dialog fragment with a title, a description, an optional image, a positive button, an
 * optional negative button and an optional "do not show again" checkbox. All of its content comes
 * from a Params object stored under "params" in the fragment arguments. newInstance packs that
 * object into the arguments, and navArgs reads it back. onCreateView inflates and binds the views,
 * and onViewCreated fills them and wires the buttons. Each click reports the params tag to
 * whichever of the three listener properties are set, then dismisses the dialog.
 */
package com.dalletec.presentation.custom.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.databinding.DialogInfoBinding
import java.io.Serializable
import kotlinx.parcelize.Parcelize

class InfoDialog : BaseDialog(isFullScreen = false) {

    /**
     * Reassigned on every attach, which replaces any value set earlier; it becomes null when
     * neither the parent fragment nor the host implements Listener.
     */
    var listener: Listener? = null
    /**
     * This listener and the next are never assigned inside this class, so callers must set them.
     */
    var confirmListener: ConfirmListener? = null
    var buttonListener: ButtonListener? = null

    /**
     * Reads the Params that newInstance stores under the "params" key.
     */
    private val navArgs: InfoDialogArgs by navArgs()
    private var binding: DialogInfoBinding by nullOnDestroy()

    /**
     * Lazy, so the arguments are read on the first call and the result is fixed after that.
     */
    private val _isCancellable by lazy { navArgs.params.isCancellable }

    override fun isCancellable(): Boolean {
        return _isCancellable
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Listener takes precedence over the hosting context.
        listener = (parentFragment as? Listener) ?: (context as? Listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and its root must be a ConstraintLayout for the
        // cast below to succeed.
        val view = inflater.inflate(R.layout.dialog_info, null, false)
        // A missing child view is reported by its resource name
        val cbDoNotShowAgain = ViewBindings.findChildViewById<View>(view, R.id.cbDoNotShowAgain) as CheckBox?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cbDoNotShowAgain))
        val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
        val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val negativeBtn = ViewBindings.findChildViewById<View>(view, R.id.negativeBtn) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.negativeBtn))
        val positiveBtn = ViewBindings.findChildViewById<View>(view, R.id.positiveBtn) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.positiveBtn))
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val root = view as ConstraintLayout
        binding = DialogInfoBinding(root, cbDoNotShowAgain, description, divider, image, negativeBtn, positiveBtn, title)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            navArgs.params.let {
                val withDoNotShowAgain = it.withDoNotShowAgain
                val imageRes = it.imageRes
                // -1 is the no-image value and the default in newInstance and Params; any other
                // resource id shows that image, while -1 hides the image view.
                val withImage = imageRes != -1
                title.text = it.title
                description.text = it.description
                positiveBtn.text = it.positiveBtn
                negativeBtn.text = it.negativeBtn
                // When negativeBtn is null, the button is hidden and receives empty text.
                negativeBtn.isVisible = it.negativeBtn != null

                cbDoNotShowAgain.isVisible = withDoNotShowAgain

                image.setVisible(withImage)
                if (withImage)
                    image.setImageResource(imageRes)

                // Inside this lambda, it still refers to the Params, so every listener receives
                // params.tag.
                positiveBtn.setOnClickListener { _ ->
                    listener?.onPositiveClick(it.tag)
                    // onConfirm fires for the positive button only.
                    confirmListener?.onConfirm(it.tag, cbDoNotShowAgain.isChecked)
                    buttonListener?.onButtonClick(it.tag, true)
                    // Either button closes the dialog once its listeners have the answer.
                    dismiss()
                }
                // The negative path reports neither the checkbox state nor anything to
                // confirmListener.
                negativeBtn.setOnClickListener { _ ->
                    listener?.onNegativeClick(it.tag)
                    buttonListener?.onButtonClick(it.tag, false)
                    dismiss()
                }
            }
        }
    }

    interface Listener {
        fun onPositiveClick(tag: String)
        fun onNegativeClick(tag: String)
    }

    interface ConfirmListener {
        fun onConfirm(tag: String, doNotShowAgain: Boolean)
    }

    /**
     * isOkButton is true for the positive button and false for the negative one.
     */
    interface ButtonListener {
        fun onButtonClick(tag: String, isOkButton: Boolean)
    }

    companion object {

        /**
         * Always passes withDoNotShowAgain = false, so a dialog built here keeps the checkbox
         * hidden, and onConfirm then reports false unless the checkbox is made visible elsewhere.
         */
        fun newInstance(
            title: String,
            description: String,
            positiveBtn: String,
            negativeBtn: String? = null,
            imageRes: Int = -1,
            tag: String,
            isCancellable: Boolean = false
        ): InfoDialog {
            return InfoDialog().apply {
                val args = InfoDialogArgs(
                    Params(
                        title,
                        description,
                        positiveBtn,
                        negativeBtn,
                        imageRes,
                        tag,
                        withDoNotShowAgain = false,
                        isCancellable = isCancellable
                    )
                )
                val bundle = Bundle()
                // Params implements Parcelable, so the Parcelable branch is taken; the
                // Serializable branch and the exception apply only to a type that is not
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
                    bundle.putParcelable("params", args.params)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Params::class.java)) {
                        throw UnsupportedOperationException(
                            Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("params", args.params as Serializable)
                }
                // The arguments are set here, before the fragment is shown, so navArgs and the
                // lazy cancellable flag can read them later.
                arguments = bundle
            }
        }
    }

    @Parcelize
    data class Params(
        val title: String,
        val description: String,
        val positiveBtn: String,
        val negativeBtn: String? = null,
        val imageRes: Int = -1,
        val tag: String,
        val withDoNotShowAgain: Boolean = false,
        val isCancellable: Boolean = false
    ) : Parcelable
}
