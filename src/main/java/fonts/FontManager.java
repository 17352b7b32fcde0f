package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Gives the typefaces of the app's text views. The family comes from the FontName (the app-wide
 * fontName when none is given) and the style from the FontType. The enum orders are the orders of
 * the fontName and fontType view attributes, so they must not change.
 */
public final class FontManager {

    public enum FontName {
        ROBOTO
    }

    public enum FontType {
        REGULAR,
        BOLD,
        WEIGHT_400,
        WEIGHT_600
    }

    /**
     * Set once by the application at start.
     */
    public static FontName fontName = FontName.ROBOTO;

    private static FontManager instance;

    public final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public synchronized Typeface getTypeface(Context context, FontType fontType, FontName name) {
        if (name == null) {
            name = fontName;
        }
        if (fontType == null) {
            fontType = FontType.REGULAR;
        }
        String key = name + "_" + fontType;
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            int style = (fontType == FontType.BOLD || fontType == FontType.WEIGHT_600) ? Typeface.BOLD : Typeface.NORMAL;
            typeface = Typeface.create("sans-serif", style);
            typefaces.put(key, typeface);
        }
        return typeface;
    }
}
