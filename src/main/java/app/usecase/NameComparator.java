/*
 * Orders either Employee objects by name or Pair objects by their second element as text, with
 * mode choosing which casts and comparison apply.
 */
package app.usecase;

import kotlin.Pair;
import app.kotlin.KotlinArrays;
import kotlin.comparisons.ComparisonsKt;
import com.eldevex.kds.domain.model.Employee;

import java.util.Comparator;
import java.util.Locale;

public final class NameComparator implements Comparator {
   public final int mode;

   public NameComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object first, Object second) {
      // mode 0 compares employees by name, any other mode compares labeled values ignoring case
      switch (this.mode) {
         case 0:
            // Kotlin's compareValues places a null name before any non-null one.
            return ComparisonsKt.compareValues(((Employee)first).getName(), ((Employee)second).getName());
         default:
            {
               String firstLabel = (String)((Pair)first).getSecond();
               Locale locale = Locale.ROOT;
               // Locale.ROOT keeps lower-casing independent of the device locale, so "ITEM" and
               // "item" compare equal everywhere; a null second element throws
               // NullPointerException here.
               String firstLower = firstLabel.toLowerCase(locale);
               KotlinArrays.checkExpression(firstLower, "toLowerCase(...)");
               String secondLower = ((String)((Pair)second).getSecond()).toLowerCase(locale);
               KotlinArrays.checkExpression(secondLower, "toLowerCase(...)");
               return ComparisonsKt.compareValues(firstLower, secondLower);
            }
      }
   }
}
