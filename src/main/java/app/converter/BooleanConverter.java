/*
 * Yields true only when the text from i() is "true", in any letter case; every other text,
 * including empty, gives false.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class BooleanConverter implements ls.f_2 {
  public static final BooleanConverter INSTANCE = new BooleanConverter();

  @Override public Object a(Object value) throws IOException {
    return Boolean.valueOf(((z_2) value).i());
  }
}
