package app.bill;

import F2.c_2;

/**
 * Holds only the bill number, kept as text in a public field.
 */
public class Bill2 {

    @c_2("billNumber")
    public String billNumber;
}
