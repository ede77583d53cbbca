/*
 * Converts java.sql.Date to and from text in the pattern MMM d, yyyy. FACTORY returns a new
 * adapter only when the token's type is exactly that class, and null otherwise. Reading parses
 * under a lock and keeps only the millisecond value; writing formats under the same lock.
 */
package app.data.sql;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import u7.a0_2;
import u7.m_2;
import u7.p_2;
import u7.z;

public final class SqlDateTypeAdapter extends z<Date> {

  public static final a0_2 FACTORY = new a0_2() {
    @Override
    public final z a(m_2 gson, b8.a_2 typeToken) {
      if (typeToken.a == Date.class) {
        return new SqlDateTypeAdapter();
      }
      return null;
    }
  };

  /**
   * Built with the JVM's default locale and time zone. SimpleDateFormat keeps mutable state, so
   * every use is inside synchronized(this).
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {
  }

  @Override
  public final Date b(c8.a_2 in) throws IOException {
    // 9 is the null token
    if (in.K() == 9) {
      in.G();
      return null;
    }
    String str = in.I();
    synchronized (this) {
      TimeZone originalTimeZone = this.format.getTimeZone();
      try {
        try {
          java.util.Date utilDate = this.format.parse(str);
          return new Date(utilDate.getTime());
        } catch (ParseException e) {
          // The message carries the raw text and the location from in.i(true), and the
          // ParseException is kept as the cause.
          throw new p_2("Failed parsing '" + str + "' as SQL Date; at path " + in.i(true), e);
        }
      } finally {
        this.format.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override
  public final void c(c8.c_2 out, Date date) throws IOException {
    if (date == null) {
      out.q();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = this.format.format(date);
    }
    out.F(dateFormatAsString);
  }
}
