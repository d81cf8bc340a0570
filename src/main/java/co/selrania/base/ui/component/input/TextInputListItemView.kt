/*
 * A form row that wraps a label, an EditText inside a text input layout, an error text and a
 * cancel button. bind copies a TextInputListItemModel into the view. Each edit validates silently
 * and reports the input and its validity to the model's onTextChanged callback, while losing focus
 * validates with the error shown. Errors appear either as the layout's own error line or, with
 * shakeOnError, as a shake of the field followed by a delayed slide-in of a separate error text.
 */
package co.selrania.base.ui.component.input

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.use
import co.selrania.android.utils.KeyboardUtils
import co.selrania.base.model.Text
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.databinding.ComponentListitemTextinputBinding

class TextInputListItemView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<TextInputListItemModel> {

  private val binding = ComponentListitemTextinputBinding.inflate(LayoutInflater.from(context), this)

  /**
   * The validator returns an error for bad input and null for good input; with no validator, every
   * input counts as valid because validateInput only checks the result against null.
   */
  private var inputValidationFunction: ((String?) -> InputValidationError?)? = null

  private var onTextChangedFunction: ((input: String?, isValid: Boolean) -> Unit)? = null

  private var shakeOnError: Boolean = false

  private var showCancelButton: Boolean = false

  init {
    orientation = VERTICAL
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    // The grid_20 dimension is used as equal top and bottom padding.
    with(resources.getDimension(R.dimen.grid_20).toInt()) {
      setPadding(0, this, 0, this)
    }

    context.theme.obtainStyledAttributes(
      attributeSet,
      R.styleable.MessageInputListItemView,
      defStyleAttr,
      defStyleRes
    ).use { typedArray ->
      typedArray.getString(R.styleable.TextInputListItemView_label)?.run {
        setLabel(toTextOrNull())
      }

      typedArray.getString(R.styleable.TextInputListItemView_hint)?.run {
        setHint(toTextOrNull())
      }
    }
    setUpInputListeners()

    // Clearing through setText fires the text watcher, which then hides this button because the
    // input is now empty.
    binding.btnCancel.setOnClickListener {
      setText(null)
      KeyboardUtils.hideKeyboard(this)
    }
  }

  private fun setUpInputListeners() {
    // Leaving the field validates with the error shown, while typing only validates silently, so
    // errors appear on blur rather than on every keystroke.
    editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) validateInput(showError = true)
    }

    editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val input = s?.toString()
        // A silent check can still clear an error that is already shown once the input becomes
        // valid, because validateInput always applies a null error.
        val isValid = validateInput(false)

        onTextChangedFunction?.invoke(input, isValid)
        // The button shows only when the model allows it and the input has non-whitespace
        // characters; for example, "  " hides it.
        binding.btnCancel.visibility = if (showCancelButton && input != null && input.isNotBlank()) {
          View.VISIBLE
        }
        else {
          View.GONE
        }
      }

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    })

    // Done clears focus, which fires the focus listener and validates with the error shown;
    // returning false leaves the default action handling in place.
    editText.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        v.clearFocus()
      }
      false
    }
  }

  override fun bind(model: TextInputListItemModel) {
    // The callback is cleared before setText so that the programmatic text change is not reported
    // to the previous model's callback; it is restored further down once all state is applied.
    onTextChangedFunction = null
    setText(model.text)

    setLabel(model.label)
    setHint(model.hint)
    setPrefix(model.prefix)
    setLeadingIcon(model.imageLeading)
    // Setting the validator runs a silent check at once, which clears any old error if the bound
    // text is valid.
    setInputValidation(model.inputValidationFunction)

    showCancelButton = model.showCancelButton
    // This repeats the watcher's visibility check, because showCancelButton still held the old
    // value when setText fired the watcher.
    binding.btnCancel.visibility = if (showCancelButton && !model.text?.getSpanned(context).isNullOrBlank()) {
      View.VISIBLE
    }
    else {
      View.GONE
    }

    isEnabled = model.state.isEnabled
    onTextChangedFunction = model.onTextChanged
    shakeOnError = model.shakeOnError

    // The onBind hook runs last, so it sees the fully bound view.
    model.onBind?.invoke(this)
  }

  val editText: EditText
    get() = binding.txtInputEditText

  val text: String?
    get() = binding.txtInputEditText.text?.toString()

  fun setText(text: Text?) {
    binding.txtInputEditText.setText(text?.getSpanned(context))
    // This places the caret at the end of the new text, or at 0 when the text is null.
    setSelection(text?.getSpanned(context)?.length ?: 0)
  }

  fun setLabel(label: Text?) {
    binding.txtLabel.load(label)
  }

  fun setHint(hint: Text?) {
    binding.txtInputEditText.hint = hint?.getSpanned(context)
  }

  private fun setError(error: Text?) {
    // A null error clears both error displays and restores the normal box stroke colours.
    if (error == null) {
      binding.txtInputLayout.error = null
      binding.txtInputError.text = null
      binding.txtInputError.visibility = View.GONE

      val boxStrokeColorStateList =
        ResourcesCompat.getColorStateList(resources, R.color.txt_input_box_stroke_color, context.theme)
      if (boxStrokeColorStateList != null) {
        binding.txtInputLayout.setBoxStrokeColorStateList(boxStrokeColorStateList)
        this.invalidate()
      }
    }
    else if (shakeOnError) {
      with(binding.txtInputLayout) {
        isErrorEnabled = true
        ResourcesCompat.getColorStateList(resources, R.color.error, context.theme)?.run {
          setBoxStrokeColorStateList(this)
        }
        requestFocus()
      }

      val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_shake)
      binding.txtInputEditText.startAnimation(shakeAnimation)
      // INVISIBLE keeps the error text's space in the layout during the shake, and the message
      // slides in 240 ms later.
      binding.txtInputError.visibility = View.INVISIBLE

      val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slides_in)

      Handler(Looper.getMainLooper()).postDelayed({
        with(binding.txtInputError) {
          load(error)

          visibility = View.VISIBLE
          startAnimation(slideInAnimation)
        }
      }, 240)

    }
    else {
      binding.txtInputError.visibility = View.GONE
      // Without shake, the layout's built-in error is used and the separate error text stays
      // hidden.
      binding.txtInputLayout.isErrorEnabled = true
      binding.txtInputLayout.error = error.getSpanned(context)
    }
  }

  fun setPrefix(prefix: Text?) {
    binding.txtInputLayout.prefixText = prefix?.getSpanned(context)
  }

  fun setLeadingIcon(id: Int?) {
    // A null id passes 0, which removes the start icon.
    binding.txtInputLayout.setStartIconDrawable(id ?: 0)
  }

  fun setEndIconMode(mode: Int?) {
    // A null mode passes 0, which is the layout's no-end-icon mode.
    binding.txtInputLayout.endIconMode = mode ?: 0
  }

  fun setInputValidation(validation: ((String?) -> InputValidationError?)?) {
    inputValidationFunction = validation
    validateInput(false)
  }

  /**
   * The error is shown only when showError is true or when it is null, so a passing result always
   * clears it. Returns true when there is no validator or the validator returns null.
   */
  fun validateInput(showError: Boolean): Boolean {
    val error = inputValidationFunction?.invoke(text)
    if (showError || error == null) setError(error?.message)
    return error == null
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.txtInputLayout.isEnabled = enabled
    setEnabledStateAlpha(isEnabled)
  }

  fun setSelection(index: Int) {
    editText.setSelection(index)
  }

  fun setInputType(inputType: Int) {
    editText.inputType = inputType
  }

  fun addInputFilter(filter: InputFilter) {
    // The filter is added to the existing filters instead of replacing them.
    editText.filters = editText.filters + filter
  }

  fun setShakeOnError(shakeOnError: Boolean) {
    this.shakeOnError = shakeOnError
  }

}
