/*
 * Reformats an EditText as a MAC address of six colon-separated two-character groups, using an
 * InputMask. onTextChanged runs the mask over the new content and leaves the result in the text
 * and caretPosition fields. afterTextChanged then turns each non-hex character into F, upper-cases
 * hex letters, writes the text into the Editable and puts the caret at the end. The watcher
 * detaches itself from the field while rewriting and reattaches afterwards. On focus gain it
 * reapplies the mask with the caret at the end of the current content.
 */
package app.ui.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import charmatch.CaretString;

import inputmask.InputMask;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Masked Edit Text for MAC address like 0A:D3:F2:10:D4:B1
 * __:__:__:__:__:__
 */
public final class MacAddressWatcher implements TextWatcher, View.OnFocusChangeListener {
    public final InputMask mask;

    /**
     * Set by onTextChanged and consumed by afterTextChanged, so these fields carry state between
     * the two callbacks of one edit.
     */
    public String text = "";
    public int caretPosition;

    public final WeakReference<EditText> fieldRef;

    public MacAddressWatcher(final com.eldevex.common_ui.view.widget.EditText field) {
        Intrinsics.checkNotNullParameter(field, "field");

        // masks are shared through the InputMask cache
        InputMask cachedMask = (InputMask) InputMask.cache.get("[__]:[__]:[__]:[__]:[__]:[__]");
        if (cachedMask == null) {
            cachedMask = new InputMask("[__]:[__]:[__]:[__]:[__]:[__]");
            InputMask.cache.put("[__]:[__]:[__]:[__]:[__]:[__]", cachedMask);
        }
        mask = cachedMask;

        fieldRef = new WeakReference<>(field);
    }


    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        Intrinsics.checkNotNullParameter(text, "text");
        // A deletion keeps the caret at start; otherwise the mask receives the caret after the
        // inserted text, and its resulting caret is stored.
        final boolean deleteCharAt = lengthBefore > 0;

        final CaretString result = mask.extract(new CaretString(text.toString(), deleteCharAt ? start : start + lengthAfter)).getFormattedText();
        this.text = result.getString();
        this.caretPosition = (deleteCharAt ? start : result.getCaretPosition());
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final EditText field = this.fieldRef.get();
        if (field != null) {
            field.removeTextChangedListener(this);
        }

        int i;
        // Splitting on colons means the separators themselves are never checked or replaced.
        List<String> split = StringsKt.split(text, new String[]{":"}, false, 0);
        for (final String part : split) {
            if (part.length() > 0) {
                for (i = 0; i < part.length(); ++i) {
                    int charAt = part.charAt(i);
                    // anything that is not a hex digit becomes "F"
                    if (97 > charAt || charAt >= 103) {
                        if (65 > charAt || charAt >= 71) {
                            if (48 > charAt || charAt >= 58) {
                                text = StringsKt.replace(text, String.valueOf((char) charAt), "F", false);
                            }
                        }
                    }

                    // lower-case hex digits are turned upper-case
                    if (97 <= charAt && charAt < 103) {
                        final String original = String.valueOf((char) charAt);
                        // Subtracting 32 maps an ASCII lower-case letter to upper case, so b (98)
                        // becomes B (66).
                        charAt += -32;
                        text = StringsKt.replace(text, original, String.valueOf((char) charAt), false);
                    }
                }
            }
        }

        // Writing into the Editable fires the TextWatcher callbacks, which is why this watcher was
        // removed above.
        if (s != null) s.replace(0, s.length(), text);

        final int length = text.length();
        // The caret goes to the end, or one before a trailing colon: "0A:" gives 2, and "0A:D3"
        // gives 5.
        caretPosition = length > 0 && Intrinsics.areEqual(String.valueOf(StringsKt.last(text)), ":") ? length - 1 : length;
        if (this.fieldRef.get() != null) this.fieldRef.get().setSelection(caretPosition);
        if (this.fieldRef.get() != null) this.fieldRef.get().addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // Only gaining focus reformats; losing focus leaves the text unchanged.
        if (hasFocus) {
            final String textContent;
            if ((this.fieldRef.get() != null ? this.fieldRef.get().getText() : null).length() == 0) {  //NOSONAR
                textContent = "";
            } else {
                textContent = String.valueOf(this.fieldRef.get() != null ? this.fieldRef.get().getText() : null);
            }

            final CaretString result = this.mask.extract(new CaretString(textContent, textContent.length())).getFormattedText();
            if (this.fieldRef.get() != null) this.fieldRef.get().setText(result.getString());  //NOSONAR
            if (this.fieldRef.get() != null) this.fieldRef.get().setSelection(result.getCaretPosition());  //NOSONAR
        }
    }
}
