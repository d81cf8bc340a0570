/*
 * Renders the address part of a form as four chained inputs (municipality or postal code, street,
 * house number and box number), all reading and writing the field states held in one
 * AddressInputContent. Each dropdown asks AddressQueryViewModel for suggestions through a suspend
 * query lambda, and the street and box lookups are narrowed by the values already picked in the
 * fields before them. Each field derives its enabled flag from its own flag plus the fields above
 * it, and shows its error only while enabled. The blocks slide in with increasing animation
 * indexes and leave without an exit animation.
 */
package co.selrania.base.mobileonboarding.core.addressinput

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import co.selrania.base.R as CoreR
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.text.MyBaseTextField

import org.koin.androidx.compose.viewModel

/**
 * Composable which shows a postal code or municipality input field first,
 * followed by a dropdown selection field for the street,
 * a text input field for the house number,
 * and a dropdown selection field for the box numbers of the entered street and number.
 * Each of the later fields is only enabled once the fields before it are filled in.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param address the AddressInputContent object which contains the data that has been filled in by the user.
 * @param error an optional error message to display above the other input elements.
 * */
@ExperimentalAnimationApi
@Composable
fun AnimatedVisibilityScope.AddressInput(
    address: AddressInputContent,
    modifier: Modifier = Modifier,
    doEnterAnimation: Boolean,
    enterAnimationStartIndex: Int = 0,
    error: ErrorMessageRes? = null,
    onDone: (KeyboardActionScope.() -> Unit)?,
) {
    // One Koin-provided view model serves all three suggestion lookups below.
    val viewModel by viewModel<AddressQueryViewModel>()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner let is still needed: while the alert animates out, error is already null, so
        // the content draws nothing instead of dereferencing it.
        AnimatedVisibility(visible = error != null) {
            error?.let {
                Alert(
                    type = AlertType.Error,
                    model = error.toAlertModel(),
                    modifier = Modifier.padding(bottom = 10.dp),
                )
            }
        }
        // The municipality field is always enabled and starts the chain; the street query below
        // reads the postal code of the item chosen here.
        MunicipalityDropdownMenuTextField(
            content = address.municipality,
            query = { viewModel.getMunicipalitiesForQuery(it) },
            modifier = Modifier.animateEnterExit(
                enter = MyBaseEnterTransition.slideInHorizontally(
                    doAnimation = doEnterAnimation,
                    index = enterAnimationStartIndex,
                ),
                exit = ExitTransition.None,
            ),
        )
        // Street suggestions are looked up within the postal code of the selected municipality, so
        // the same street text can give different lists for different municipalities.
        StreetDropdownMenuTextField(
            address = address,
            query = { street -> viewModel.getStreetsForQuery(street, address.municipality.item!!.postalCode) },
            modifier = Modifier.animateEnterExit(
                enter = MyBaseEnterTransition.slideInHorizontally(
                    doAnimation = doEnterAnimation,
                    index = enterAnimationStartIndex + 1,
                ),
                exit = ExitTransition.None,
            ),
        )
        // House number and box number share one animated row, so they enter together at the third
        // index; with enterAnimationStartIndex 3 the municipality, street and row get 3, 4 and 5.
        Row(
            modifier = Modifier.animateEnterExit(
                enter = MyBaseEnterTransition.slideInHorizontally(
                    doAnimation = doEnterAnimation,
                    index = enterAnimationStartIndex + 2,
                ),
                exit = ExitTransition.None,
            ),
            horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both row children take weight 1f, splitting the width left after the 16dp spacing
            // equally.
            HouseNumberTextField(
                address = address,
                modifier = Modifier.weight(1f),
            )

            // Box numbers are queried for the full address chosen so far, and distinct() drops
            // repeated entries so each box number is offered once.
            BoxNumberDropdownMenuTextField(
                address = address,
                query = {
                    viewModel.getBoxNumberForQuery(
                        it,
                        address = ContactAddress(
                            postalCode = address.municipality.item!!.postalCode,
                            street = address.street.item!!,
                            houseNumber = address.houseNumber.value,
                        ),
                    ).distinct()
                },
                modifier = Modifier.weight(1f),
                onDone = onDone,
            )
        }
    }
}

/**
 * The only field without an enabled or error argument, so it stays usable whatever the other
 * fields hold.
 */
@ExperimentalAnimationApi
@Composable
private fun MunicipalityDropdownMenuTextField(
    content: DropdownMenuTextFieldContent<Municipality?>,
    query: suspend (String) -> List<Municipality?>,
    modifier: Modifier = Modifier,
) {
    // itemToString maps a null municipality to an empty string, so the text field shows nothing
    // rather than failing when no item is set.
    DropdownMenuTextField(
        content = content,
        modifier = modifier,
        query = query,
        label = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_postalcodeormunicipality_label),
        placeholder = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_postalcodeormunicipality_placeholder),
        queryEmptyString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_postalcodeormunicipality_queryempty),
        queryErrorString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_postalcodeormunicipality_queryerror),
        itemToString = { municipality -> municipality?.toMunicipalityString() ?: "" },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
        ),
    )
}

/**
 * Enabled only once a municipality item is chosen and the street content itself allows input.
 */
@ExperimentalAnimationApi
@Composable
private fun StreetDropdownMenuTextField(
    address: AddressInputContent,
    query: suspend (String) -> List<String>,
    modifier: Modifier = Modifier,
) {
    // remember is keyed on the content objects read inside, so passing new ones rebuilds the
    // derived flag instead of keeping one tied to the old objects.
    val isStreetEnabled by remember(address.street, address.municipality) {
        derivedStateOf {
            address.street.enabled && address.municipality.item != null
        }
    }

    DropdownMenuTextField(
        content = address.street,
        modifier = modifier,
        query = query,
        enabled = isStreetEnabled,
        label = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_street_label),
        placeholder = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_street_placeholder),
        error = if (isStreetEnabled) address.street.error else null,
        queryEmptyString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_street_queryempty),
        queryErrorString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_street_queryerror),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
        ),
    )
}

/**
 * Requires a municipality and a non-blank street; a street of only spaces counts as blank and
 * keeps this field disabled.
 */
@ExperimentalAnimationApi
@Composable
private fun HouseNumberTextField(
    address: AddressInputContent,
    modifier: Modifier = Modifier,
) {
    val isHouseNumberEnabled by remember(address.houseNumber, address.municipality, address.street) {
        derivedStateOf {
            // The street item is read as a nullable CharSequence so that both a missing and a
            // blank street disable the field.
            address.houseNumber.enabled && address.municipality.item != null && !(address.street.item as CharSequence?).isNullOrBlank()
        }
    }
    // Clear the house number whenever the field gets disabled
    LaunchedEffect(isHouseNumberEnabled) {
        // The effect also runs on first composition, so a house number that starts out disabled is
        // emptied right away.
        if (!isHouseNumberEnabled) {
            // An empty house number also fails the box number field's non-blank check, so that
            // field stays disabled along with this one.
            address.houseNumber.onInputChanged("")
        }
    }

    // The house number is a plain text field rather than a dropdown.
    MyBaseTextField(
        modifier = modifier,
        value = address.houseNumber.output,
        onValueChange = address.houseNumber::onInputChanged,
        label = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_number_label),
        placeholder = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_number_placeholder),
        enabled = isHouseNumberEnabled,
        error = if (isHouseNumberEnabled) address.houseNumber.error else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )
}

/**
 * The last field in the chain: it ends input with the Done action and hands the caller's onDone to
 * the keyboard actions.
 */
@ExperimentalAnimationApi
@Composable
private fun BoxNumberDropdownMenuTextField(
    address: AddressInputContent,
    query: suspend (String) -> List<String>,
    modifier: Modifier = Modifier,
    onDone: (KeyboardActionScope.() -> Unit)? = null,
) {
    // Keyed on all four content objects, because the flag reads every one of them.
    val isBoxNumberEnabled by remember(address.boxNumber, address.municipality, address.street, address.houseNumber) {
        derivedStateOf {
            // All four conditions must hold; for example a chosen municipality and street with
            // house number "  " still leaves the box field disabled.
            address.boxNumber.enabled &&
                address.municipality.item != null &&
                !(address.street.item as CharSequence?).isNullOrBlank() &&
                !(address.houseNumber.output as CharSequence).isBlank()
        }
    }

    DropdownMenuTextField(
        content = address.boxNumber,
        modifier = modifier,
        query = query,
        enabled = isBoxNumberEnabled,
        label = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_bus_label),
        placeholder = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_bus_placeholder),
        error = if (isBoxNumberEnabled) address.boxNumber.error else null,
        queryEmptyString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_bus_queryempty),
        queryErrorString = stringResource(id = CoreR.string.mobileonboarding_identification_manually_address_details_input_bus_queryerror),
        queryKey = address.houseNumber.value,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = onDone,
        ),
    )
}

/**
 * Text for a municipality in the dropdown: postal code, one space, then location, so postal code
 * 1000 with location Brussels gives "1000 Brussels".
 */
fun Municipality.toMunicipalityString(): String {
    return "$postalCode $location"
}
