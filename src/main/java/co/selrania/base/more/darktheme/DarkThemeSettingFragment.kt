/*
 * Shows the appearance settings screen as a list with a header and one radio row for each theme
 * choice. The view model's theme flow drives the screen. Each value it emits rebuilds the whole
 * list, with only the matching row checked. When a row becomes checked, it reports its choice back
 * to the view model, whose update emits again and redraws the list.
 */
package co.selrania.base.more.darktheme

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.RadioButtonListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DarkThemeSettingFragment : MainListFragment() {

    private val viewModel by viewModel<DarkThemeSettingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            model = TopBarModel(
                title = Text.fromStringRes(R.string.more_appearance_header),
                navIcon = TopBarModel.NavigationIcon.CHEVRON,
                onClick = {
                    findNavController().navigateUp()
                },
            ),
        )

        // With no item animator, the rebuilt rows swap in without animation when the checked state
        // moves to another row.
        list.itemAnimator = null

        // A StateFlow hands its current value to a new collector, so the list is drawn at once
        // with the stored choice.
        viewModel.darkThemeSetting
            .onEach(::showSettingListItems)
            .launchIn(viewLifecycleScope)
    }

    private fun showSettingListItems(setting: DarkThemeSetting) {
        val models = mutableListOf<IComponentModel>()

        models += HeaderModel(Text.fromStringRes(R.string.more_appearance_header))

        // Each listener acts only when checked becomes true, so the row that is unchecked when
        // another is picked does not send a second choice.
        models += RadioButtonListItemModel(
            title = Text.fromStringRes(R.string.more_appearance_systemstandard_title),
            body = Text.fromStringRes(R.string.more_appearance_systemstandard_body),
            radioButton = CompoundButtonModel(
                isChecked = setting == DarkThemeSetting.System,
                listener = { _, checked ->
                    if (checked) viewModel.onDarkThemeSettingClick(DarkThemeSetting.System)
                },
            ),
        )

        models += RadioButtonListItemModel(
            title = Text.fromStringRes(R.string.more_appearance_light_title),
            radioButton = CompoundButtonModel(
                isChecked = setting == DarkThemeSetting.Light,
                listener = { _, checked ->
                    if (checked) viewModel.onDarkThemeSettingClick(DarkThemeSetting.Light)
                },
            ),
        )

        models += RadioButtonListItemModel(
            title = Text.fromStringRes(R.string.more_appearance_dark_title),
            radioButton = CompoundButtonModel(
                isChecked = setting == DarkThemeSetting.Dark,
                listener = { _, checked ->
                    if (checked) viewModel.onDarkThemeSettingClick(DarkThemeSetting.Dark)
                },
            ),
        )

        // A new full list is submitted on every emission rather than editing individual rows.
        adapter.submitList(models)
    }

}
