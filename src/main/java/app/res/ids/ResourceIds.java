/*
 * Holds public static int arrays of attribute ids, one array per group name. The values are used
 * as written. Some recur across groups: for example, styleableAttrs and buttonAttrs share their
 * first entry.
 */
package app.res.ids;

public final class ResourceIds {

    public static final int[] styleableAttrs = {16843173, 16843551, 16844359, 2130903088, 2130903745};
    public static final int[] boxAttrs = {2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613};
    public static final int[] viewAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903603, 2130903614, 2130903616, 2130903617, 2130904399};
    public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] buttonAttrs = {16843173, 16844052};
}
