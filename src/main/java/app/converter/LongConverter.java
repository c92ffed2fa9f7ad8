/*
 * Parses the text from i() as a decimal long; non-digits or a value outside long range throw
 * NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class LongConverter implements ls.f_2 {
  public static final LongConverter INSTANCE = new LongConverter();

  @Override public Object a(Object value) throws IOException {
    return Long.valueOf(((z_2) value).i());
  }
}
