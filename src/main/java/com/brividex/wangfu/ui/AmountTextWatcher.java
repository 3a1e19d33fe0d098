/*
 * Keeps an amount field to at most six integer digits and two decimals by rewriting the text after
 * each edit. beforeTextChanged saves the prior text, so afterTextChanged can put it back when an
 * edit goes over the limit. afterTextChanged works out formattedText, changes the length filter,
 * then writes the text back with the cursor at the end. Text without a dot is cut to six
 * characters. The isFormatting flag exists because setText fires this watcher again.
 */
package com.brividex.wangfu.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brividex.wangfu.util.DialogUtil;

final class AmountTextWatcher implements TextWatcher
{
  // Constructors
  AmountTextWatcher(BaseActivity activity, EditText editText)
  {
    this.activity = activity;
    this.editText = editText;
    this.isFormatting = false;
    this.formattedText = "";
    this.previousText = "";
  }

  // Interface implementations
  @Override
  public final void afterTextChanged(Editable s)
  {
    // The setText call below runs this method again; while the flag is set, that nested call does
    // nothing.
    if(!this.isFormatting)
    {
      this.isFormatting = true;

      // A leading dot is replaced, so "." becomes "0.".
      if(s.toString().indexOf(".") == 0)
        this.formattedText = "0.";
      else if(s.toString().indexOf("0") == 0 && s.length() == 2)
      {
            // Two characters starting with zero: "00" becomes "0", "0." stays, and "05" becomes
            // "5".
            if(s.charAt(1) == '0')
              this.formattedText = "0";
            else if(s.charAt(1) == '.')
              this.formattedText = "0.";
            else
              this.formattedText = s.toString().substring(1);
      }
      else if(s.toString().indexOf(".") != -1)
      {
        // split drops trailing empty strings, so "12." yields one part and goes to the else
        // branch.
        String[] parts = s.toString().split("\\.");

        if(parts.length == 2)
        {
          // For example, "1234567.5" or "12.345" reverts to previousText.
          if((parts[0].length() > 6) || (parts[1].length() > 2))  
            this.formattedText = this.previousText;
          else
            this.formattedText = s.toString();
        }
        else
        {
          if(parts[0].length() > 6)
            this.formattedText = this.previousText;
          else
            this.formattedText = s.toString();
        } 
      }
      else
        this.formattedText = (s.length() > 6) ? s.toString().substring(0, 6) : s.toString();

      if(s.toString().indexOf(".") != -1)
      {
        String[] array = s.toString().split("\\.");

        if(array.length == 2)
        {
          // When both the integer part and the decimal part are full, the filter is fixed at the
          // current length so nothing more can be typed.
          if((array[0].length() >= 6 && 
              this.editText.getSelectionEnd() >= s.toString().indexOf(".") &&
              array[1].length() >= 2 &&
              (s.toString().indexOf(".") >= this.editText.getSelectionEnd() ||
              this.editText.getSelectionEnd() >= 9)))
          {
            InputFilter[] inputFilters = { new InputFilter.LengthFilter(s.length()) };
            this.editText.setFilters(inputFilters);
          }
          else
          {
            // A length of 9 is six integer digits, the dot and two decimals.
            InputFilter[] inputFilters = { new InputFilter.LengthFilter(9) };
            this.editText.setFilters(inputFilters);
          }
        }
      }

      this.editText.setText(this.formattedText);
      // The cursor goes to the end after every rewrite, including edits made in the middle of the
      // text.
      this.editText.setSelection(this.editText.getText().toString().length());
      this.isFormatting = false;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    String text = "before" + s;
    DialogUtil.log();
    // This snapshot is what afterTextChanged restores when the new text is too long.
    this.previousText = s.toString();
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  // Fields
  final BaseActivity activity;
  private final EditText editText;
  boolean isFormatting;
  String formattedText;
  String previousText;
}
