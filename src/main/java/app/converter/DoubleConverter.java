/*
 * Parses the text from i() with Double.valueOf, which allows surrounding whitespace; malformed
 * text throws NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class DoubleConverter implements ls.f_2 {
  public static final DoubleConverter INSTANCE = new DoubleConverter();

  @Override public Object a(Object value) throws IOException {
    return Double.valueOf(((z_2) value).i());
  }
}
