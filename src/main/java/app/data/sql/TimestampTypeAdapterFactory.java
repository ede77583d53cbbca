/*
 * Returns a TimestampTypeAdapter only for the exact Timestamp class and null otherwise. It builds
 * that adapter around the Date adapter returned by gson.c.
 */
package app.data.sql;

import java.sql.Timestamp;
import java.util.Date;

import u7.a0_2;
import u7.m_2;
import u7.z;

public class TimestampTypeAdapterFactory implements a0_2 {
  @Override
  public final z a(m_2 gson, b8.a_2 typeToken) {
    if (typeToken.a != Timestamp.class) {
      return null;
    } else {
      z<Date> dateTypeAdapter = gson.c(new b8.a_2(Date.class));
      return new TimestampTypeAdapter(dateTypeAdapter);
    }
  }
}
