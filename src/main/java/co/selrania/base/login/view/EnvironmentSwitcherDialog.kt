/*
 * Dialog fragment with no overrides, so it inherits DialogFragment's default behavior.
 */
package co.selrania.base.login.view

import androidx.fragment.app.DialogFragment

class EnvironmentSwitcherDialog : DialogFragment()
