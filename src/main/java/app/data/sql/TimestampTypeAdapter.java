/*
 * Handles java.sql.Timestamp by delegating to an adapter for java.util.Date. Reading turns the
 * delegate's Date into a Timestamp with the same milliseconds. Writing passes the Timestamp, which
 * is itself a Date, straight to the delegate.
 */
package app.data.sql;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import u7.z;

public final class TimestampTypeAdapter extends z<Timestamp> {
  public static final TimestampTypeAdapterFactory FACTORY = new TimestampTypeAdapterFactory();
  public final z<Date> dateAdapter;

  public TimestampTypeAdapter(z<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public final Timestamp b(c8.a_2 in) throws c8.d_2, MalformedURLException, UnknownHostException, IOException {
    Date date = this.dateAdapter.b(in);
    // A null from the delegate stays null instead of becoming a Timestamp.
    if (date != null) {
      return new Timestamp(date.getTime());
    }
    return null;
  }

  @Override
  public final void c(c8.c_2 out, Timestamp value) throws IOException {
    this.dateAdapter.c(out, value);
  }
}
