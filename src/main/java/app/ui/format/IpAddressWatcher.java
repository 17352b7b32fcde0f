/*
 * Reformats an EditText as a dotted IPv4 address while the user types, using an InputMask of four
 * groups of one to three digits. onTextChanged runs the mask over the new content and leaves the
 * formatted text and caret in the text and caretPosition fields. afterTextChanged then reads them,
 * strips leading zeros, caps groups above 255, writes the result into the Editable and moves the
 * caret. The watcher detaches itself from the field while it rewrites the content and reattaches
 * afterwards. On focus gain it reapplies the mask to the current content.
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
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Masked Edit Text for IP address like 192.168.0.1
 * 000.000.000.000
 */
public final class IpAddressWatcher implements TextWatcher, View.OnFocusChangeListener {
    public final InputMask mask;

    /**
     * Set by onTextChanged and consumed by afterTextChanged, so these fields carry state between
     * the two callbacks of one edit.
     */
    public String text = "";
    public int caretPosition;

    /**
     * Held weakly so the watcher does not keep the view alive; every use rechecks for null.
     */
    public final WeakReference<EditText> fieldRef;

    public IpAddressWatcher(final com.eldevex.common_ui.view.widget.EditText field) {
        Intrinsics.checkNotNullParameter(field, "field");

        // masks are shared through the InputMask cache
        InputMask cachedMask = (InputMask) InputMask.cache.get("[099].[099].[099].[099]");
        if (cachedMask == null) {
            cachedMask = new InputMask("[099].[099].[099].[099]");
            InputMask.cache.put("[099].[099].[099].[099]", cachedMask);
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
        // Any removed characters mark the edit as a deletion; the mask then gets the caret at
        // start, and that position is kept instead of the mask's own caret.
        final boolean deleteCharAt = lengthBefore > 0;

        final CaretString result = mask.extract(new CaretString(text.toString(), deleteCharAt ? start : start + lengthAfter)).getFormattedText();
        this.text = result.getString();
        this.caretPosition = (deleteCharAt ? start : result.getCaretPosition());
    }

    @Override
    public void afterTextChanged(final Editable s) {
        EditText field;
        if ((field = this.fieldRef.get()) != null) {
            field.removeTextChangedListener(this);
        }

        // drop a leading zero from the first octet
        if (StringsKt.startsWith(text, "0", false)) {
            final List<String> duo = new Regex("\\.").split(text, 0);

            final String duoFirst = duo.get(0);
            if (duoFirst.length() > 1) caretPosition--;
            text = StringsKt.replaceFirst(text, duoFirst, String.valueOf(Integer.parseInt(duoFirst)), false);
        }

        // clamp octets to 255 and drop leading zeros from the others
        List<String> split = new Regex("\\.").split(text, 0);
        for (final String part : split) {
            if (part.length() > 0) {
                final int ipPart = Integer.parseInt(part);
                // A group such as "300" becomes "255".
                if (ipPart > 255) text = StringsKt.replace(text, part, "255", false);
                else {
                    if (StringsKt.startsWith(part, "0", false)) {
                        if (part.length() > 1) caretPosition--;
                        // Matching with the preceding dot leaves the first group alone, so "1.07"
                        // becomes "1.7" with the caret moved back one.
                        text = StringsKt.replace(text, "." + part, "." + Integer.parseInt(part), false);
                    }
                }
            }
        }

        // Writing into the Editable fires the TextWatcher callbacks, which is why this watcher was
        // removed above.
        if (s != null) s.replace(0, s.length(), text);

        field = this.fieldRef.get();
        if (field != null) {
            final EditText current = this.fieldRef.get();
            // The caret is clamped to the field length, since stripped zeros or capping can make
            // the text shorter than the stored position.
            field.setSelection(Math.min(caretPosition, current != null ? current.length() : Integer.MAX_VALUE));
        }

        if (this.fieldRef.get() != null) {
            this.fieldRef.get().addTextChangedListener(this);
        }
    }


    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            final String textContent;
            if ((this.fieldRef.get() != null ? this.fieldRef.get().getText() : null).length() == 0) {  //NOSONAR
                textContent = "";
            } else {
                textContent = String.valueOf(this.fieldRef.get() != null ? this.fieldRef.get().getText() : null);
            }

            final CaretString result = this.mask.extract(new CaretString(textContent, textContent.length())).getFormattedText();
            if (this.fieldRef.get() != null) this.fieldRef.get().setText(result.getString());
            if (this.fieldRef.get() != null) this.fieldRef.get().setSelection(result.getCaretPosition());
        }
    }
}
