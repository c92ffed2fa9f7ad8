/*
 * Parses the text from i() with Float.valueOf, which allows surrounding whitespace; malformed text
 * throws NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class FloatConverter implements ls.f_2 {
  public static final FloatConverter INSTANCE = new FloatConverter();

  @Override public Object a(Object value) throws IOException {
    return Float.valueOf(((z_2) value).i());
  }
}
