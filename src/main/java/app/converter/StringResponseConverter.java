/*
 * Returns the text from i() unchanged, without any parsing, so every body, even an empty one,
 * becomes a String.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class StringResponseConverter implements ls.f_2 {
  public static final StringResponseConverter INSTANCE = new StringResponseConverter();

  @Override public Object a(Object value) throws IOException {
    return ((z_2) value).i();
  }
}
