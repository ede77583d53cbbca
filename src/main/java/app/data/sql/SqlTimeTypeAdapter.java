/*
 * Converts java.sql.Time to and from text in the 12-hour pattern hh:mm:ss a, with an AM/PM marker.
 * FACTORY returns a new adapter only when the token's type is exactly Time, and null otherwise.
 * Parsing and formatting both run under a lock on this adapter.
 */
package app.data.sql;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import u7.a0_2;
import u7.m_2;
import u7.p_2;
import u7.z;

public final class SqlTimeTypeAdapter extends z<Time> {

  public static final a0_2 FACTORY = new a0_2() {
    @Override
    public final z a(m_2 gson, b8.a_2 typeToken) {
      if (typeToken.a == Time.class) {
        return new SqlTimeTypeAdapter();
      }
      return null;
    }
  };

  /**
   * Fields missing from the pattern take SimpleDateFormat defaults, so only the time of day
   * differs between parsed values. Month names and markers follow the default locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeTypeAdapter() {
  }

  @Override
  public final Time b(c8.a_2 in) throws IOException {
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
          Date date = this.format.parse(str);
          return new Time(date.getTime());
        } catch (ParseException e) {
          throw new p_2("Failed parsing '" + str + "' as SQL Time; at path " + in.i(true), e);
        }
      } finally {
        // Puts back the time zone read before parsing, so the format's zone is the same after each
        // call, even when parsing throws.
        this.format.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override
  public final void c(c8.c_2 out, Time time) throws IOException {
    if (time == null) {
      out.q();
      return;
    }
    String timeFormatAsString;
    synchronized (this) {
      timeFormatAsString = this.format.format(time);
    }
    out.F(timeFormatAsString);
  }
}
