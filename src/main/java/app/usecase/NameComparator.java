package app.usecase;

import app.common.LabeledValue;
import app.kotlin.KotlinArrays;
import com.google.android.gms.measurement.internal.StringComparisons;
import com.eldevex.kds.domain.model.Employee;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares either employees or labeled values, chosen by mode. Mode 0 needs Employee arguments.
 * Any other mode needs LabeledValue objects with String labels. Any other argument type throws
 * ClassCastException.
 */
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
            return StringComparisons.compareNames(((Employee)first).getName(), ((Employee)second).getName());
         default:
            {
               String firstLabel = (String)((LabeledValue)first).label;
               // Locale.ROOT makes the lowercase form the same whatever the device language is, so
               // sort order does not change with it.
               Locale locale = Locale.ROOT;
               String firstLower = firstLabel.toLowerCase(locale);
               KotlinArrays.checkExpression(firstLower, "toLowerCase(...)");
               String secondLower = ((String)((LabeledValue)second).label).toLowerCase(locale);
               KotlinArrays.checkExpression(secondLower, "toLowerCase(...)");
               return StringComparisons.compareNames(firstLower, secondLower);
            }
      }
   }
}
