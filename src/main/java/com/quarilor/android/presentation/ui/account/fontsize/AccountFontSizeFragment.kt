/*
 * Lets the user pick one of three font sizes and previews it. On view creation the saved FontSize
 * picks the preview style and the checked button. After that, each newly checked toggle button is
 * mapped by its position to a FontSize, which is saved and applied to the preview. The root is
 * padded by the system bar insets.
 */
package com.quarilor.android.presentation.ui.account.fontsize

import accountfontsize.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.quarilor.android.R
import com.quarilor.android.domain.models.FontSize
import app.databinding.FragmentAccountFontSizeBinding
import javax.inject.Inject
import app.tracking.AppPreferences

class AccountFontSizeFragment : BaseFragment(),
    OnApplyWindowInsetsListener {
    private lateinit var binding: FragmentAccountFontSizeBinding

    @Inject
    lateinit var preferencesManager: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountFontSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The insets arrive in onApplyWindowInsets below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        binding.navigationBar.setBackAction{ findNavController().popBackStack() }

        // Init value
        when (preferencesManager.getFontSize()) {
            // These styles must match the ones in the toggle listener below: SMALL uses body3,
            // MEDIUM uses h7 and LARGE uses h4.
            FontSize.SMALL -> {
                binding.tvPreview.setTextAppearance(R.style.body3)
                // The button is checked before the listener is added, so restoring the saved size
                // does not write it back to preferences.
                binding.buttonSmall.isChecked = true
            }
            FontSize.MEDIUM -> {
                binding.tvPreview.setTextAppearance(R.style.h7)
                binding.buttonMedium.isChecked = true
            }
            FontSize.LARGE -> {
                binding.tvPreview.setTextAppearance(R.style.h4)
                binding.buttonLarge.isChecked = true
            }
        }

        // The group calls this for the button that gets unchecked as well as the one that gets
        // checked, so the early return keeps only the newly checked one.
        binding.toggleButton.addOnButtonCheckedListener { toggleButton, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            val selectedItem: MaterialButton = toggleButton.findViewById(checkedId)
            // The size comes from the button's position among the group's children, not from its
            // id. For example, the second child has index 1 and saves MEDIUM. Reordering the
            // buttons in the layout changes the mapping, and an index outside 0 to 2 saves
            // nothing.
            val index = toggleButton.indexOfChild(selectedItem)
            when (index) {
                0 -> {
                    preferencesManager.setFontSize(FontSize.SMALL)
                    binding.tvPreview.setTextAppearance(R.style.body3)
                }
                1 -> {
                    preferencesManager.setFontSize(FontSize.MEDIUM)
                    binding.tvPreview.setTextAppearance(R.style.h7)
                }
                2 -> {
                    preferencesManager.setFontSize(FontSize.LARGE)
                    binding.tvPreview.setTextAppearance(R.style.h4)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the top and bottom padding are replaced. Left and right padding are kept, and the
        // insets are returned unchanged.
        binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        return insets
    }
}
