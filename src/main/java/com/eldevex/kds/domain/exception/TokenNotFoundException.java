/*
 * IOException subtype, so IOException catch blocks also catch it; it carries no message.
 */
package com.eldevex.kds.domain.exception;

import java.io.IOException;

public class TokenNotFoundException extends IOException {
}
