/*
 * Parses the text from i() as a decimal short; a value outside -32768..32767 or non-numeric text
 * throws NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class ShortConverter implements ls.f_2 {
  public static final ShortConverter INSTANCE = new ShortConverter();

  @Override public Object a(Object value) throws IOException {
    return Short.valueOf(((z_2) value).i());
  }
}
