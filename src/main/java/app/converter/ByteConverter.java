/*
 * Parses the text from i() as a decimal byte; non-numeric text or a value outside -128..127 throws
 * NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class ByteConverter implements ls.f_2 {
  public static final ByteConverter INSTANCE = new ByteConverter();

  @Override public Object a(Object value) throws IOException {
    return Byte.valueOf(((z_2) value).i());
  }
}
