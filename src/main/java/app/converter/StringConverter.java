/*
 * Turns any value into a request body through String.valueOf, so null becomes "null", tagged with
 * the shared text/plain UTF-8 media type.
 */
package app.converter;

import java.io.IOException;

import qm.r_2;
import qm.x_2;

public final class StringConverter<T> implements ls.f_2 {
  public static final StringConverter<Object> INSTANCE = new StringConverter<>();

  public static final r_2 MEDIA_TYPE = r_2.a_2.a("text/plain; charset=UTF-8");

  @Override
  public Object a(Object value) throws IOException {
    return x_2.a_2.a(String.valueOf(value), MEDIA_TYPE);
  }
}
