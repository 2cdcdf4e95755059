// Stands in for the GUI builder's message catalog com.sun.jpropub.vj.vjcomp.i18nutil.VJMessageCatalog (runtime not available).
package com.sun.jpropub.vj.vjcomp.i18nutil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VJMessageCatalog {

    /**
     * The bundle's text for the key, or the key itself when the bundle or the key is missing.
     */
    public static String getMessage(ResourceBundle res, String key) {
	if (res == null)
	    return key;
	try {
	    return res.getString(key);
	} catch (MissingResourceException e) {
	    return key;
	}
    }
}
