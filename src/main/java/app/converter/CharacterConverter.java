/*
 * Returns the single char of the text from i(). An empty or longer body throws IOException
 * reporting its length; for example, "ab" reports 2.
 */
package app.converter;

import java.io.IOException;

import qm.z_2;

public final class CharacterConverter implements ls.f_2 {
  public static final CharacterConverter INSTANCE = new CharacterConverter();

  @Override public Object a(Object value) throws IOException {
    String body = ((z_2) value).i();
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was "
          + body.length());
    }
    return body.charAt(0);
  }
}
