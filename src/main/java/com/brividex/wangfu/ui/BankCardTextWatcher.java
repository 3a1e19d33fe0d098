/*
 * Formats a card number into groups of four characters separated by spaces. beforeTextChanged
 * records the old length and space count and empties the buffer. onTextChanged copies the new text
 * into the buffer and sets isFormatting when the length changed and is above 3. afterTextChanged
 * then strips the spaces, inserts new ones, moves the cursor by the number of added spaces and
 * writes the text back. During that setText the flag is still true, so the nested onTextChanged
 * clears it and the nested afterTextChanged does nothing.
 */
package com.brividex.wangfu.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class BankCardTextWatcher implements TextWatcher
{
  // Constructors
  BankCardTextWatcher(BaseActivity activity, EditText editText)
  {
    this.activity = activity;
    this.editText = editText;
    this.previousLength = 0;
    this.currentLength = 0;
    this.isFormatting = false;
    this.selectionPosition = 0;
    this.buffer = new StringBuffer();
    this.spaceCount = 0;
  }

  // Interface implementations
  @Override
  public final void afterTextChanged(Editable s)
  {
    if(this.isFormatting)
    {
      // The cursor position is taken before rewriting, so it can be moved past the inserted
      // spaces.
      this.selectionPosition = this.editText.getSelectionEnd();

      int rStart = 0;

      while(rStart < this.buffer.length())
      {
        if(this.buffer.charAt(rStart) == ' ')
          this.buffer.deleteCharAt(rStart);
        else
          rStart++;
      }       

      int spaceCount = 0;
      for(int j = 0; j < this.buffer.length(); j++)
      {
        // Because each insert makes the buffer longer, indices 4, 9, 14 and 19 give blocks of
        // four; for example, "12345678" becomes "1234 5678".
        if(j == 4 ||
           j == 9 ||
           j == 14 ||
           j == 19)
        {
          this.buffer.insert(j, ' ');
          spaceCount++;
        }
      }

      // The cursor moves only when spaces were added; deleting never shifts it back.
      if(spaceCount > this.spaceCount)
        this.selectionPosition = this.selectionPosition + (spaceCount - this.spaceCount);
        
      this.charBuffer = new char[this.buffer.length()];
      this.buffer.getChars(0, this.buffer.length(), this.charBuffer, 0);
      String target = this.buffer.toString();

      // The position is clamped to the new text's bounds, since Selection.setSelection rejects
      // positions outside the text.
      if(this.selectionPosition > target.length())
        this.selectionPosition = target.length();
      else if(this.selectionPosition < 0)
        this.selectionPosition = 0;

      this.editText.setText(target);
      Selection.setSelection(this.editText.getText(), this.selectionPosition);
      this.isFormatting = false;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    this.previousLength = s.length();

    if(this.buffer.length() > 0)
      this.buffer.delete(0, this.buffer.length());

    // Count space
    this.spaceCount = 0;

    for(int i = 0; i < s.length(); i++)
    {
      if(s.charAt(i) == ' ')
        this.spaceCount++;
    }
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.currentLength = s.length();
    this.buffer.append(s.toString());

    // For example, typing the fourth digit makes "1234" (length 4), which starts formatting.
    if(this.currentLength != this.previousLength &&
         this.currentLength > 3 &&
         !this.isFormatting)
      this.isFormatting = true;
    else
      this.isFormatting = false;
  }

  // Fields
  final BaseActivity activity;
  private final EditText editText;
  int previousLength;
  int currentLength;
  boolean isFormatting;
  int selectionPosition;
  private StringBuffer buffer;
  int spaceCount;
  private char[] charBuffer;
}
