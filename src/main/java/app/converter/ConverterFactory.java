/*
 * Selects converters by exact type: b picks a per-type reader for values taken from qm.z_2, and a
 * sends every supported type through StringConverter. Both methods return null for any type they
 * do not list.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ls.z_2;

/** Supports String and primitive types, boxed or not. */
public final class ConverterFactory extends ls.f_2.a_2 {

  // Converts a response body to a String or primitive value.
  @Override
  public ls.f_2<qm.z_2, ?> b(
          Type type, Annotation[] annotations, z_2 retrofit) {
    // The checks use identity on the Type, so a parameterized or wildcard Type never matches, even
    // when it mentions String. Each boxed type and its primitive form share one converter.
    if (type == String.class) {
      return StringResponseConverter.INSTANCE;
    }
    if (type == Boolean.class || type == boolean.class) {
      return BooleanConverter.INSTANCE;
    }
    if (type == Byte.class || type == byte.class) {
      return ByteConverter.INSTANCE;
    }
    if (type == Character.class || type == char.class) {
      return CharacterConverter.INSTANCE;
    }
    if (type == Double.class || type == double.class) {
      return DoubleConverter.INSTANCE;
    }
    if (type == Float.class || type == float.class) {
      return FloatConverter.INSTANCE;
    }
    if (type == Integer.class || type == int.class) {
      return IntegerConverter.INSTANCE;
    }
    if (type == Long.class || type == long.class) {
      return LongConverter.INSTANCE;
    }
    if (type == Short.class || type == short.class) {
      return ShortConverter.INSTANCE;
    }
    return null;
  }

  // Converts a String or primitive value to a plain-text request body.
  @Override
  public ls.f_2 a(Type type) {
    // These are the same types b accepts, all written out as text; for example, an int 42 is sent
    // as the body text "42".
    if (type == String.class
            || type == boolean.class
            || type == Boolean.class
            || type == byte.class
            || type == Byte.class
            || type == char.class
            || type == Character.class
            || type == double.class
            || type == Double.class
            || type == float.class
            || type == Float.class
            || type == int.class
            || type == Integer.class
            || type == long.class
            || type == Long.class
            || type == short.class
            || type == Short.class) {
      return StringConverter.INSTANCE;
    }
    return null;
  }
}
