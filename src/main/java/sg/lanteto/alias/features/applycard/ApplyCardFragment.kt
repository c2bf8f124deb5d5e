/*
 * Shows a dialog-style screen with a header image and two buttons, built on the binding held by
 * the base class. onAttach injects dependencies before the base attach work runs. onCreateView
 * then inflates the binding, loads the header drawable, hands primary clicks to ClickRouter and
 * lets the secondary button navigate up, returning the root view.
 */
package sg.lanteto.alias.features.applycard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import coil.load
import app.binding.ImageActionBinding
import app.AliasApplication
import app.ui.handlers.ClickRouter
import app.ui.fragments.BaseDialogFragment
import alias.repository.AliasRepository
import sg.lanteto.alias.R
import javax.inject.Inject

class ApplyCardFragment : BaseDialogFragment<ImageActionBinding>() {
    /**
     * Set by injection in onAttach; being lateinit, reading it before that throws.
     */
    @Inject
    lateinit var repository: AliasRepository

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so repository is already set when the base class
        // starts its own attach work.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is assigned first, and all view setup plus the returned root go through content,
        // so if content is null nothing is wired and null is returned.
        binding = ImageActionBinding.inflate(inflater, container, false)
        content?.apply {
            ivApplyCardHeader.load(R.drawable.ic_browser_centered)
            // Primary clicks are handled by ClickRouter, which receives this fragment and the
            // fixed argument 4.
            primaryButton.setOnClickListener(ClickRouter(this@ApplyCardFragment, 4))
            secondaryButton.setOnClickListener { findNavController().navigateUp() }
        }

        return content?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
