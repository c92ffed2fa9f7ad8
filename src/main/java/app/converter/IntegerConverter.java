/*
 * Parses the text from i() as a decimal int; non-digits or a value outside int range throw
 * NumberFormatException.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class IntegerConverter implements ls.f_2 {
  public static final IntegerConverter INSTANCE = new IntegerConverter();

  @Override public Object a(Object value) throws IOException {
    return Integer.valueOf(((z_2) value).i());
  }
}
