/*
 * String-to-string map of form fields for POST requests, as built by updateStatusPreparations.
 */
package com.eldevex.provider.p2p_v1.data;

import java.util.HashMap;

public final class FormParams extends HashMap<String, String> {
}
