/*
 * Shows a labelled text field that counts characters and checks its content with a pluggable
 * validator. Each edit updates the observable character count and re-runs validation silently, so
 * a shown error is cleared once the text becomes valid. Losing focus re-runs validation and shows
 * any error. bind applies a model's label, hint, enabled state and validator, and setting a
 * validator checks the current text at once.
 */
package co.selrania.base.ui.component.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.selrania.base.model.Text
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.databinding.ComponentListitemMessageinputBinding

class MessageInputListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<MessageInputListItemModel> {

    private val binding: ComponentListitemMessageinputBinding =
        ComponentListitemMessageinputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts at 0 and is set to the full text length after every edit; observers read it through
     * characterCount.
     */
    private val _characterCount = MutableLiveData<Int>(0)
    val characterCount: LiveData<Int> = _characterCount

    /**
     * When this is null, validateInput always reports valid and clears any shown error.
     */
    private var inputValidationFunction: ((String?) -> InputValidationError?)? = null

    init {
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val gridSize = resources.getDimension(R.dimen.grid_24).toInt()
        val gridSize20 = resources.getDimension(R.dimen.grid_20).toInt()
        setPadding(
            gridSize,
            gridSize20,
            gridSize,
            gridSize20
        )
        // The typed array is recycled in finally even if reading the label or hint throws.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.MessageInputListItemView, defStyleAttr, defStyleRes)
            .apply {
                try {
                    getString(R.styleable.MessageInputListItemView_label)?.apply { setLabel(toTextOrNull()) }
                    getString(R.styleable.MessageInputListItemView_hint)?.apply { setHint(toTextOrNull()) }
                } finally {
                    recycle()
                }
            }
        setUpInputListeners()
    }

    private fun setUpInputListeners() {
        binding.txtInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                _characterCount.value = s.toString().length
                // Passing false means typing never shows a new error but does remove one once the
                // text becomes valid.
                validateInput(false)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.txtInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The error appears only when the user leaves the field, for example after typing
                // an invalid value and moving on.
                validateInput(true)
            }
        }
    }

    override fun bind(model: MessageInputListItemModel) {
        setLabel(model.label)
        setHint(model.hint)
        isEnabled = model.state.isEnabled
        setInputValidation(model.inputValidation)
    }

    val text: String?
        get() = binding.txtInputEditText.text?.toString()

    fun setLabel(label: Text?) {
        binding.txtLabel.load(label)
    }

    fun setHint(hint: Text?) {
        binding.txtInputEditText.hint = hint?.getSpanned(context)
    }

    fun setError(error: Text?) {
        binding.txtInputLayout.apply {
            // Error display is turned on only for a non-null error, so passing null clears the
            // message and also switches error mode off.
            isErrorEnabled = error != null
            this.error = error?.getSpanned(context)
        }
    }

    fun setInputValidation(validation: ((String?) -> InputValidationError?)?) {
        inputValidationFunction = validation
        validateInput(false)
    }

    fun validateInput(showError: Boolean): Boolean {
        val validationError = inputValidationFunction?.invoke(text)
        // With showError false, an existing error can only be cleared, never set: if the validator
        // returns an error nothing changes, and if it returns null, setError(null) hides the
        // error.
        if (showError || validationError == null) {
            setError(validationError?.message)
        }
        return validationError == null
    }

    fun addInputFilter(filter: InputFilter) {
        // Appends the filter to the current ones rather than replacing them, so filters added
        // earlier still apply.
        binding.txtInputEditText.filters = binding.txtInputEditText.filters + filter
    }

    /**
     * Keeps the inner input layout's enabled state and the row's alpha in step with this view's
     * enabled flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.txtInputLayout.isEnabled = enabled
        setEnabledStateAlpha(isEnabled)
    }
}
